package eventlistui

import app.map.cluster.EventListFragment
import com.obrevik.events.EventsModule
import events.viewmodel.EventListViewModel

object EventListInjector {
    @JvmStatic
    fun injectConfiguration(instance: EventListFragment, configuration: EventsModule.Configuration) {
        instance.configuration = configuration
    }

    @JvmStatic
    fun injectOrderUseCase(instance: EventListFragment, presenter: EventListViewModel) {
        instance.presenter = presenter
    }
}
