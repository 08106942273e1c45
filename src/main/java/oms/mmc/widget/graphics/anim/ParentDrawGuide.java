/*
 * Holds an ordered list of child guides and forwards each frame and lifecycle hook to them in list
 * order. Children are attached by giving them this parent's manager and calling their onCreate; a
 * guide already in the list is refused, and touch events stop at the first child that consumes
 * one.
 */
package oms.mmc.widget.graphics.anim;

import android.view.MotionEvent;

import java.util.ArrayList;

public class ParentDrawGuide extends DrawGuide {

    private ArrayList<DrawGuide> guideList = new ArrayList<>();

    /**
     * 增加一个引导
     * @param drawGuide DrawGuide
     * @return succeeded
     */
    public boolean addChildGuide(DrawGuide drawGuide) {
        return addChildGuide(guideList.size(),drawGuide);
    }

    public int getChildGuideCount() {
        return guideList.size();
    }

    /**
     * Returns the live list, so changes made through it skip the duplicate check and activation.
     */
    public ArrayList<DrawGuide> getGuideList() {
        return guideList;
    }

    @Override
    public void onDrawFinish() {
        // Size is reread each pass, so a child appended during a callback is still visited in the
        // same loop.
        for(int i = 0;i < guideList.size();i++){
            guideList.get(i).onDrawFinish();
        }
    }

    @Override
    public void onDrawPrepare() {
        for(int i = 0;i < guideList.size();i++){
            guideList.get(i).onDrawPrepare();
        }
    }

    @Override
    public void onGuide() {
        for(int i = 0;i < guideList.size();i++){
            guideList.get(i).onGuide();
        }
    }

    @Override
    public void onPause() {
        for(int i = 0;i < guideList.size();i++){
            guideList.get(i).onPause();
        }
    }

    @Override
    public void onResume() {
        for(int i = 0;i < guideList.size();i++){
            guideList.get(i).onResume();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        for(int i = 0;i < guideList.size();i++){
            if(guideList.get(i).onTouchEvent(event))
                return true;
        }
        return false;
    }

    public void removeAllChildGuide() {
        guideList.clear();
    }

    /**
     * 删除一个引导
     * @param drawGuide DrawGuide
     */
    public boolean removeChildGuide(DrawGuide drawGuide) {
        return guideList.remove(drawGuide);
    }

    public boolean setChildGuide(int index, DrawGuide drawGuide) {
        if(!guideList.contains(drawGuide)){
            // An index inside the list replaces the guide there with no callback to the old one;
            // an index at or past the end appends, so with two children setChildGuide(5, g) makes
            // g third.
            if(guideList.size() > index) {
                guideList.set(index, drawGuide);
                activateChildGuide(drawGuide);
            }else {
                guideList.add(drawGuide);
                activateChildGuide(drawGuide);
            }
            return true;
        }
        return false;
    }

    public void activateChildGuide(DrawGuide drawGuide) {
        // Skipped while this parent has no manager or when the child already uses it, so onCreate
        // is not repeated for the same manager; ManagerDrawGuide.onCreate later activates children
        // added before that.
        if(getDrawManager() != null && getDrawManager() != drawGuide.getDrawManager()){
            drawGuide.setDrawManager(getDrawManager());
            drawGuide.setParentDrawGuide(this);
            drawGuide.onCreate();
        }
    }

    /**
     * 增加一个引导
     * @param index 下标
     * @param drawGuide DrawGuide
     * @return succeeded
     */
    public boolean addChildGuide(int index, DrawGuide drawGuide) {
        if(!guideList.contains(drawGuide)){
            guideList.add(index,drawGuide);
            activateChildGuide(drawGuide);
            // Set after activation and even when activation was skipped, so the parent link always
            // holds here.
            drawGuide.setParentDrawGuide(this);
            return true;
        }
        return false;
    }
}
