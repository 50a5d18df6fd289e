package app.events.data

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.BaseAppBarFragment
import kotlin.math.floor

/**
 * This class enables tilt sensor support which tilts attached views
 * to the opposite position while the phone is tilted.
 */
abstract class TiltSensorFragment : BaseAppBarFragment(), SensorEventListener {

  private var tiltValue = 0f
  private var sensorManager: SensorManager? = null

  // All views that need to be tilted in [onSensorChanged].
  private val sensorViews = mutableListOf<View>()

  private fun registerSensor() {
    // The cast is non-null, so a detached fragment with no activity throws here instead of
    // skipping registration.
    sensorManager = activity?.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    // Devices without an accelerometer register nothing, and the views simply never tilt.
    sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.also { sensor ->
      sensorManager?.registerListener(
        this,
        sensor,
        SensorManager.SENSOR_DELAY_GAME,
        SensorManager.SENSOR_DELAY_GAME,
      )
    }
  }

  /**
   * Every view that needs tilt functionality should be attached here [view]
   * optionally adding a tag which is an arbitrary object
   * that can be used to select views to be removed later with [removeSensorViewsByTag].
   */
  protected fun addSensorInteractiveView(
    view: View,
    tag: Any? = null,
  ) {
    if (tag != null) {
      view.tag = tag
    }

    sensorViews.add(view)
  }

  override fun onDestroyView() {
    // Unregistering before the views are cleared stops callbacks from reaching views that are
    // being destroyed.
    sensorManager?.unregisterListener(this)
    clearSensorViews()
    super.onDestroyView()
  }

  override fun onAccuracyChanged(
    sensor: Sensor?,
    accuracy: Int,
  ) {
  }

  override fun onSensorChanged(event: SensorEvent?) {
    val sensor = event?.sensor
    if (event != null && sensor != null && sensor.type == Sensor.TYPE_ACCELEROMETER) {
      // The accelerometer's x value is shifted from [-10:10] to [0:20]
      // and scaled to [0:1], with the direction of the tilt reversed.
      var value = (((-1 * event.values[0]) + 10) / 20).toDouble()
      // Floor to two decimals.
      value = floor(value * 100) / 100
      // Exponential smoothing: each reading moves the value only 10% of the way. From 0.5 with a
      // reading of 0.8, the result is 0.53.
      tiltValue = (tiltValue * (1 - 0.1f)) + (0.1f * value.toFloat())
      sensorViews.forEach { view ->
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        // The smoothed value, normally between 0 and 1, is written into every registered view's
        // layout params.
        params.horizontalBias = tiltValue
        // The params are assigned back so the view lays itself out again with the new value.
        view.layoutParams = params
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Registration happens once the view exists, matching the unregister in onDestroyView.
    registerSensor()
  }

  protected fun clearSensorViews() {
    sensorViews.clear()
  }

  /**
   * Resets standalone sensor views by checking tag values.
   */
  protected fun removeSensorViewsByTag(tag: Any) {
    // Tags are compared with equals, so every view carrying an equal tag is removed.
    sensorViews.removeIf { view ->
      view.tag == tag
    }
  }
}
