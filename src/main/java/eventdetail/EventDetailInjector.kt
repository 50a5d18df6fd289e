package eventdetail

import app.event.program.EventProgramPresenter
import app.eventdetail.EventDetailFragment
import com.obrevik.events.EventsModule

object EventDetailInjector {
    @JvmStatic
    fun injectPresenter(instance: EventDetailFragment, presenter: EventProgramPresenter) {
        instance.presenter = presenter
    }

    @JvmStatic
    fun injectRouter(instance: EventDetailFragment, configuration: EventsModule.Configuration) {
        instance.configuration = configuration
    }
}
