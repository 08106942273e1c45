/*
 * Keeps a drawing guide's sensor subscriptions tied to its lifecycle. SensorDrawGuide creates a
 * SensorGuider in onCreate, with itself as the listener, and forwards register and unregister
 * requests to it. SensorGuider records each sensor type it registered successfully, with its
 * sampling period, in a SparseArray. onPause drops all of the listener's registrations with the
 * SensorManager but leaves that record in place, so onResume can register the same sensors again
 * at the same rates. onCreate must run before any other method, since the rest dereference
 * sensorGuider.
 */
package oms.mmc.widget.graphics.anim;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.SparseArray;

/**
 *
 * 传感器辅助类
 *
 */
public  class SensorDrawGuide extends DrawGuide implements SensorEventListener {
    private SensorGuider sensorGuider;

    @Override
    public void onCreate() {
        super.onCreate();
        // Passing this means every registered sensor reports to onSensorChanged and
        // onAccuracyChanged below, which do nothing in this class.
        sensorGuider = new SensorGuider(getContext(), this);

    }

    @Override
    public void onSensorChanged(SensorEvent event) {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onPause() {
        sensorGuider.unregisterAll();
    }

    @Override
    public void onResume() {
        sensorGuider.registerAll();
    }

    public void registerSensor(int sensorType, int samplingPeriod) {
        sensorGuider.registerSensor(sensorType, samplingPeriod);
    }

    public void unregisterSensor(int sensorType) {
        sensorGuider.unregisterSensor(sensorType);
    }

    /**
     * 传感器辅助类
     *
     */
    public static class SensorGuider {

        private Context mContext;
        private SensorEventListener mSensorEventListener;
        /**
         * Maps sensor type to sampling period and is the list registerAll replays, so removing an
         * entry is what keeps a sensor from coming back after a resume.
         */
        private SparseArray<Integer> paramArray = new SparseArray<Integer>();

        private SensorGuider(Context context, SensorEventListener sensorListener) {
            this.mContext = context;
            this.mSensorEventListener = sensorListener;
        }

        private void registerAll() {
            for (int i = 0; i < paramArray.size(); i++) {
                int key = paramArray.keyAt(i);
                int samplingPeriod = paramArray.get(key);
                registerSensor(key, samplingPeriod);
            }
        }

        private void registerSensor(int sensorType, int samplingPeriod) {
            SensorManager sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
            Sensor mSensor = sensorManager.getDefaultSensor(sensorType);
            // The type is recorded only when registration succeeds, so a sensor that failed to
            // register is not retried on resume.
            if (sensorManager.registerListener(mSensorEventListener, mSensor, samplingPeriod)) {
                paramArray.put(sensorType, samplingPeriod);
            }
        }

        private void unregisterAll() {
            SensorManager sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
            // Removes this listener from every sensor at once without touching paramArray.
            sensorManager.unregisterListener(mSensorEventListener);
        }

        private void unregisterSensor(int sensorType) {
            SensorManager sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
            Sensor mSensor = sensorManager.getDefaultSensor(sensorType);
            sensorManager.unregisterListener(mSensorEventListener, mSensor);
            paramArray.remove(sensorType);
        }
    }

}
