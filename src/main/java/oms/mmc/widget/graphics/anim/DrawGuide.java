/*
 * Base guide node whose lifecycle and frame hooks are empty override points and whose touch
 * handling declines by default. A parent sets the manager and parent references before calling
 * onCreate.
 */
package oms.mmc.widget.graphics.anim;

import android.content.Context;
import android.view.MotionEvent;

public class DrawGuide {

    private DrawManager drawManager;

    private ParentDrawGuide parentDrawGuide;

    public Context getContext(){
        // Reads the context through the manager, so it throws a NullPointerException until
        // setDrawManager has run.
        return getDrawManager().getContext();
    }

    public DrawManager getDrawManager() {
        return drawManager;
    }

    public ParentDrawGuide getParentDrawGuide() {
        return parentDrawGuide;
    }

    public void onCreate(){

    }

    public void onDrawFinish(){

    }

    public void onDrawPrepare(){

    }

    public void onGuide(){

    }

    public void onPause(){

    }

    public void onResume(){

    }

    public boolean onTouchEvent(MotionEvent event){
        // Returning false lets a parent pass the event on to its next child.
        return false;
    }

    public void setDrawManager(DrawManager drawManager) {
        this.drawManager = drawManager;
    }

    public void setParentDrawGuide(ParentDrawGuide parentDrawGuide) {
        this.parentDrawGuide = parentDrawGuide;
    }
}
