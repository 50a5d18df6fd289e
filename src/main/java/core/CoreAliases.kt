package core

/** The names the modules import for the app's navigator and menu item. */
typealias Navigator = app.ui.Navigator
typealias MenuItem = app.ui.MenuItem
