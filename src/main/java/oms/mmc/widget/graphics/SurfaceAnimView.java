/*
 * Drives a DrawManager on a SurfaceView, painting each frame directly on the guide thread through
 * the surface holder instead of through onDraw. Size changes supply dimensions and start the
 * manager, focus changes resume or pause it, detaching destroys it, and touches go straight to its
 * guides.
 */
package oms.mmc.widget.graphics;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;

import oms.mmc.widget.graphics.anim.DrawManager;

/**
 * 用于异步线程更新绘制的View
 */
public class SurfaceAnimView extends SurfaceView {


    /**
     * No main-thread handler is kept, because the surface canvas is locked from the guide thread
     * itself.
     */
    private MyDrawManager mDrawManager = new MyDrawManager();

    public SurfaceAnimView(Context context) {
       this(context,null);
    }

    public SurfaceAnimView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SurfaceAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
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
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mDrawManager.setLocalWidth(w);
        mDrawManager.setLocalHeight(h);
        // onCreate only queues START; creation finishes on the guide thread once width and height
        // are positive, so isCreated can still read false right after this.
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
            // lockCanvas returns null when the surface is not available, and that frame is then
            // skipped.
            Canvas canvas = getHolder().lockCanvas();
            if(canvas != null){
                // Every element of the draw list is painted on the guide thread; each successful
                // lock must be followed by unlockCanvasAndPost for the frame to appear.
                mDrawManager.draw(canvas);
                getHolder().unlockCanvasAndPost(canvas);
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
