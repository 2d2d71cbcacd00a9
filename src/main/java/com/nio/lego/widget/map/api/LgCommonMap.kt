/*
 * Extends the base map wrapper with three features: bitmap markers, a repeating circle-radius
 * animation driven by a coroutine timer flow, and compass-style marker rotation from accelerometer
 * and magnetometer readings. startSensorListening registers one listener for both sensors. Each
 * event stores its reading, updateOrientation derives an azimuth, and animateMarkerRotation
 * animates the marker toward it. The target angle, the animator and the last-rotate time are
 * shared across events. stopSensorListening unregisters and drops the listener and animator, so a
 * later start creates new ones.
 */
package com.nio.lego.widget.map.api

import android.animation.ValueAnimator
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.SystemClock
import android.view.Surface
import android.view.WindowManager
import android.view.animation.LinearInterpolator

import com.nio.lego.widget.map.api.base.IBaseMap
import com.nio.lego.widget.map.api.base.LgBaseMap
import com.nio.lego.widget.map.api.circle.LgCircle
import com.nio.lego.widget.map.api.location.LgLatLng
import com.nio.lego.widget.map.api.marker.LgMarker
import com.nio.lego.widget.map.api.marker.LgMarkerOptions
import com.nio.lego.widget.map.api.util.BitmapUtils

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import kotlin.math.abs

/**
 * 通用的地图逻辑
 */
class LgCommonMap(baseMap: IBaseMap) : LgBaseMap(baseMap) {
    /**
     * Last heading in degrees the marker was sent toward; new readings within 3 degrees of it are
     * ignored.
     */
    private var targetRotation = 0f
    private var sensorListener: SensorEventListener? = null
    private var sensorManager: SensorManager? = null
    private var accelerometer: Sensor? = null
    private var magnetometer: Sensor? = null

    /**
     * marker的旋转动画
     */

    private var rotationAnimator: ValueAnimator? = null
    /**
     * Latest accelerometer and magnetometer values; they start as zero arrays and are replaced by
     * each event's values array.
     */
    private var gravity = FloatArray(3)
    private var geomagnetic = FloatArray(3)
    private var lastRotateTime = 0L
    private fun animateMarkerRotation(newOrientation: Float, localMarker: LgMarker, context: Context) {

        // Drops readings within 1000 ms of the last started animation, which also lasts 1000 ms,
        // so a running turn is not restarted midway.
        if (System.currentTimeMillis() - lastRotateTime < 1000) {
            return
        }

        // Adds the screen rotation, then folds into -180..180 using Kotlin's sign-keeping %. For
        // example, azimuth 170 on a display rotated 90 gives 260, which becomes -100.
        var adaptedRotation = (newOrientation + getDisplayRotation(context)) % 360
        if (adaptedRotation > 180) {
            adaptedRotation -= 360
        } else if (adaptedRotation < -180) {
            adaptedRotation += 360
        }


        // Compares by shortest angular distance, so target 178 and reading -179 differ by 357,
        // which wraps to -3 and is ignored.
        if (abs(wrapDegrees(targetRotation - adaptedRotation)) > 3.0F) {
            targetRotation = if (adaptedRotation.isNaN()) {
                0F
            } else {
                adaptedRotation
            }
            val startRotation = localMarker.getRotation()
            // Start plus the shortest signed difference makes the marker turn the short way across
            // ±180: start 170 and target -170 give end 190, not -170.
            val endRotation = startRotation + wrapDegrees(targetRotation - startRotation)
            // One animator is reused; its update listener stays bound to the marker from the first
            // creation until stopSensorListening clears it.
            rotationAnimator = if (rotationAnimator != null) {
                rotationAnimator?.setFloatValues(startRotation, endRotation)
                rotationAnimator
            } else {
                ValueAnimator.ofFloat(startRotation, endRotation).apply {
                    addUpdateListener { animation -> applyAnimatedRotation(localMarker, animation) }
                    duration = 1000
                }
            }

            lastRotateTime = System.currentTimeMillis()
            rotationAnimator?.start()
        }
    }

    /**
     * Maps any angle into [-180, 180]: 540 gives 180, and -190 gives 170.
     */
    private fun wrapDegrees(degrees: Float): Float {
        var wrapped = degrees % 360
        if (wrapped > 180) {
            wrapped -= 360
        } else if (wrapped < -180) {
            wrapped += 360
        }
        return wrapped
    }

    private fun applyAnimatedRotation(localMarker: LgMarker, animation: ValueAnimator) {
        localMarker.setRotation(animation.animatedValue as Float)
    }

    /**
     * Converts the display orientation into a heading offset, with 270 expressed as -90; a null
     * display or unknown value gives 0.
     */
    private fun getDisplayRotation(context: Context): Int {
        val display = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.display
        } else {
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        }

        return when (display?.rotation) {
            Surface.ROTATION_0 -> 0
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> -90
            else -> 0
        }
    }

    /**
     * Cold, endless flow that emits at once and then every interval ms; it ends only when the
     * collecting coroutine is cancelled.
     */
    private fun createTimerFlow(interval: Long): Flow<Int> {
        return flow {
            while (true) {
                emit(1)
                delay(interval)
            }
        }
    }


    private fun updateOrientation(context: Context, localMarker: LgMarker) {
        val orientation = FloatArray(3)
        val r = FloatArray(9)
        // Builds rotation matrix r from the latest readings of both sensors.
        SensorManager.getRotationMatrix(r, null, gravity, geomagnetic)
        var decodeOrientation = SensorManager.getOrientation(r, orientation)
        // getOrientation returns azimuth, pitch and roll in radians; only the azimuth is converted
        // to degrees and used.
        decodeOrientation[0] = Math.toDegrees(decodeOrientation[0].toDouble()).toFloat()
        return animateMarkerRotation(decodeOrientation[0], localMarker, context)
    }

    /**
     * 添加动画效果
     *
     * @param circle 需要变化的circle对象
     * @param duration 动画时长
     * @param timerManager 计时器间隔，
     * 目前是默认匀速变化
     */
    suspend fun addAnimationCircle(circle: LgCircle, duration: Long = 2000, timerManager: Long = 16) {
        val linearInterpolator = LinearInterpolator()
        var start = SystemClock.uptimeMillis()
        // Base radius is read once; each tick sets the radius to (1 + fraction) × base.
        val radius = circle.radius

        val timerFlow = createTimerFlow(timerManager)
        // Suspends forever, so the caller stops the animation by cancelling its coroutine.
        timerFlow.collect {
            val cur = SystemClock.uptimeMillis()
            val elapsed = cur - start
            val t = elapsed.toFloat() / duration
            // 计算插值
            val interpolatorValue = linearInterpolator.getInterpolation(t)
            val v = (interpolatorValue + 1) * radius
            circle.radius = v

            // Restart happens once t passes 2, so radius grows from base to about 3× base over
            // twice the duration. With duration 2000 and base 100, it is 150 at 1000 ms and 300 at
            // 4000 ms, then starts again.
            if (t > 2) {
                start = SystemClock.uptimeMillis()
            }
        }
    }

    /**
     * 通用的创建marker的方法
     * 注意，加载bitmap需要添加牵扯到IO操作，不建议在主线程中调用
     *
     * @param lgLatLng 在地图中的位置
     */
    fun createMarker(lgLatLng: LgLatLng, iconResource: Int, context: Context, width: Int = 120, height: Int = 120): LgMarker? {
        val curBitmap = BitmapUtils.loadScaledBitmap(iconResource, width, height, context.applicationContext)
        // Returns whatever addMarker returns, which may be null.
        return addMarker(LgMarkerOptions(lgLatLng, icon = curBitmap))
    }

    /**
     * 开始监听传感器，旋转地图上的marker
     *
     * @param context 上下文，一般用于获取传感器
     */
    fun startSensorListening(context: Context, marker: LgMarker) {
        // Created only once; it keeps the context and marker from the first call until
        // stopSensorListening sets it to null.
        sensorListener = sensorListener ?: object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent?) {
                event?.apply {
                    // Each event updates only its own sensor's reading, then recomputes the
                    // heading from both latest readings.
                    if (sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
                        geomagnetic = event.values
                    }
                    if (sensor.type == Sensor.TYPE_ACCELEROMETER) {
                        gravity = event.values
                    }
                    updateOrientation(context, marker)
                }
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
                // doNothing
            }

        }
        // The manager and sensors are looked up once and kept even after stop.
        if (sensorManager == null) {
            sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            accelerometer = sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            magnetometer = sensorManager!!.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        }

        sensorManager?.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL)
        sensorManager?.registerListener(sensorListener, magnetometer, SensorManager.SENSOR_DELAY_NORMAL)

    }


    /**
     * 停止监听传感器
     */
    fun stopSensorListening() {
        sensorListener?.let {
            sensorManager?.unregisterListener(it)
        }
        sensorListener = null
        // Dropping the reference does not cancel a running animation; targetRotation and
        // lastRotateTime keep their values across restarts.
        rotationAnimator = null
    }
}
