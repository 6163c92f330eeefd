package app.binding

/**
 * Binds sliders; problems found while binding go to errorCollector when there is one.
 */
class SliderBinder(@JvmField val errorCollector: ErrorCollector?)
