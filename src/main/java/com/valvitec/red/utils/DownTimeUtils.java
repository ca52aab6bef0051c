/*
 * Runs one shared one-second tick. A process-wide singleton owns a Handler that, while any
 * listener is registered, calls onTime on each listener and then reposts message 1 to itself.
 * Adding the first listener starts the loop. An empty set stops it at the next tick, and stopAll
 * cancels it at once.
 */
package com.valvitec.red.utils;

import android.os.Handler;
import android.os.Message;

import java.util.HashSet;

public class DownTimeUtils {

    private volatile static DownTimeUtils instance;
    private final HashSet<OnDownTimeListener> mSetListeners = new HashSet<>( );
    private int mHandlerTime = 1000;
    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that first calls
     * getInstance.
     */
    private final Handler mHandler = new Handler( ) {

        @Override
        public void handleMessage(Message msg) {
            if ( mSetListeners.size( ) == 0 ) {
                return;
            }

            // Iterates over a copy so listeners can add or remove listeners during onTime; the
            // contains check skips any removed earlier in the same tick.
            for ( OnDownTimeListener listener : new HashSet<>( mSetListeners ) ) {
                if ( mSetListeners.contains( listener ) ) {
                    listener.onTime( );
                }
            }

            sendEmptyMessageDelayed( 1, mHandlerTime );
        }
    };

    public interface OnDownTimeListener {
        void onTime( );
    }

    public static DownTimeUtils getInstance() {
        if (null == instance) {
            synchronized (DownTimeUtils.class) {
                if (null == instance) {
                    instance = new DownTimeUtils( );
                }
            }
        }
        return instance;
    }

    public void addTimeListener(OnDownTimeListener Listener) {
        // Only the first listener schedules a tick, and clearing any pending message 1 beforehand
        // keeps a single loop running. The set ignores duplicate listeners.
        if ( mSetListeners.size( ) == 0 ) {
            mHandler.removeMessages( 1 );
            mHandler.sendEmptyMessageDelayed( 1, mHandlerTime );
        }
        mSetListeners.add( Listener );
    }

    public boolean removeTimeListener(OnDownTimeListener Listener) {
        return mSetListeners.remove( Listener );
    }

    public void stopAll() {
        mSetListeners.clear( );
        mHandler.removeCallbacksAndMessages( null );
    }
}
