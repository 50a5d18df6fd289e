package selrora.di

import android.content.Context
import app.navigation3.CardEnrollNavigator
import app.navigation3.TabNavigator
import com.obrevik.selrora.SelroRaModule

/** What the host app gives the card module's component: its context and navigators. */
class SelroRaProvidesModule(
    val context: Context,
    val module: SelroRaModule,
    val selroRaModuleNavigator: CardEnrollNavigator,
    val lanlaToModuleNavigator: TabNavigator,
)
