/*
 * Drives a DrawManager from its guide thread while the actual painting happens in onDraw on the
 * view's own thread. A size change supplies dimensions and starts the manager, focus gain and loss
 * resume and pause it, and detaching destroys it. Each frame request blocks the guide thread until
 * the view thread has scheduled a redraw.
 */
package oms.mmc.widget.graphics;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import oms.mmc.widget.graphics.anim.DrawManager;

/**
 * 动画可在主线程中更新绘制的View
 *
 */
public class SimpleAnimView extends View {


    /**
     * Bound to the looper of the thread that constructs the view, normally the UI thread;
     * onUpdateDraw posts invalidate through it.
     */
    private Handler mainHandler = new Handler();
    private MyDrawManager mDrawManager = new MyDrawManager();

    public SimpleAnimView(Context context) {
        this(context,null);
    }

    public SimpleAnimView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SimpleAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDrawManager.setContext(context);
    }

    public DrawManager getDrawManager(){
        return mDrawManager;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mDrawManager.onDestroy();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mDrawManager.draw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Dimensions are set before onCreate because START only marks the manager created when
        // both are above zero; a zero-size layout leaves it uncreated until a later size change.
        mDrawManager.setLocalWidth(w);
        mDrawManager.setLocalHeight(h);
        if(!mDrawManager.isCreated()){
            mDrawManager.onCreate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mDrawManager.onTouchEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Resuming queues an immediate draw only when no draw or guide step is pending.
        if(hasWindowFocus){
            mDrawManager.onResume();
        }else{
            mDrawManager.onPause();
        }
    }

    public class MyDrawManager extends DrawManager{

        private MyDrawManager() {}

        @Override
        public void onUpdateDraw() {
            // Posting while holding the lock keeps the runnable from reaching notifyAll before
            // wait releases it; otherwise the notify could come first and the guide thread would
            // stay blocked.
            synchronized (this){
                mainHandler.postAtFrontOfQueue(new Runnable() {
                    @Override
                    public void run() {
                        // invalidate only schedules onDraw, so the guide thread is released once
                        // the redraw is queued, not after it is painted.
                        invalidate();
                        synchronized (MyDrawManager.this) {
                            MyDrawManager.this.notifyAll();
                        }
                    }
                });
                try {
                    wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void draw(Canvas canvas) {
            super.draw(canvas);
        }

        @Override
        public void onCreate() {
            super.onCreate();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
        }

        @Override
        public void onPause() {
            super.onPause();
        }

        @Override
        public void onResume() {
            super.onResume();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return super.onTouchEvent(event);
        }

        @Override
        public void setContext(Context mContext) {
            super.setContext(mContext);
        }

        @Override
        public void setLocalHeight(int localHeight) {
            super.setLocalHeight(localHeight);
        }

        @Override
        public void setLocalWidth(int localWidth) {
            super.setLocalWidth(localWidth);
        }

    }
}
