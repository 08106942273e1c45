/*
 * Keeps one Matrix per element as its whole placement and builds movement, rotation, scaling and
 * hit-testing on it. Subclasses report only an untransformed width and height; the centre is found
 * by mapping the middle of that box, and every change is a post-operation that adds to the
 * existing transform.
 */
package oms.mmc.widget.graphics.anim;

import android.graphics.Matrix;
import android.graphics.RectF;

public abstract class MatrixDraw extends ElementDraw{


    private Matrix matrix;

    public MatrixDraw(){
        init();
    }

    private void init() {
        matrix = new Matrix();
    }

    public boolean contains(float x, float y){
        RectF rect = new RectF(0,0,getWidth(),getHeight());
        Matrix inverseMatrix = new Matrix();
        // If the matrix cannot be inverted, invert returns false and the inverse stays the
        // identity, so the raw point is tested.
        matrix.invert(inverseMatrix);
        float[] pts = new float[]{x,y};
        inverseMatrix.mapPoints(pts);
        return rect.contains(pts[0],pts[1]);
    }

    /**
     * 获取角度
     * @return 0-359
     */
    public int getAngle() {
        float[] values = new float[9];
        matrix.getValues(values);
        // atan2 of the skew-Y and scale-X entries gives degrees from -180 to 180; a 90-degree
        // rotation gives entries 1 and 0, so 90, and -90 becomes 270 below.
        int angle = Math.round((float) (Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X]) / Math.PI * 180));
        return (angle + 360) % 360;
    }

    public float[] getCPosition() {
        float[] pos = new float[]{getWidth()/2,getHeight()/2};
        getPositionWithPoint(pos);
        return pos;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    /**
     * @param pos 点
     */
    public float[] getPositionWithPoint(float...pos){
        // Maps the points in place, so the caller's array is changed and returned.
        matrix.mapPoints(pos);
        return pos;
    }

    public abstract float getHeight();

    public abstract float getWidth();

    /**
     * 移动相对位置
     * @param dx offset x
     * @param dy offset y
     */
    public void movePosition(float dx, float dy){
        matrix.postTranslate(dx, dy);
    }

    /**
     * 旋转
     * @param angle 旋转角度
     * @param position 中心点
     */
    public void rotateAngle(int angle, float... position) {
        // Any count other than two values falls back to the current centre, so rotateAngle(30)
        // turns about the middle.
        if(position.length != 2)
            position = getCPosition();

        matrix.postRotate(angle
                , position[0]
                , position[1]);
    }

    /**
     * 缩放
     * @param scaleX 缩放比例X
     * @param scaleY 缩放比例Y
     * @param pos 中心点
     */
    public void scaleSize(float scaleX, float scaleY, float...pos) {
        if(pos.length != 2)
            pos = getCPosition();

        matrix.postScale(scaleX, scaleY,pos[0], pos[1]);
    }

    /**
     * 设置图片绘制角度
     * @param angle angle
     * @param pos 中心点
     */
    public void setAngle(int angle, float... pos){
        // Rotates by the difference: current 350 and target 10 gives -340, the same result as
        // turning by 20.
        rotateAngle(angle - getAngle(), pos);
    }

    /**
     * 设置图片绘制X坐标
     * @param x 坐标
     */
    public void setCPositionX(float x){
        // Shifts by the gap between the mapped centre and x; centre 40 and x 100 moves it by 60.
        matrix.postTranslate(x - getCPosition()[0], 0);
    }

    /**
     * 设置图片绘制Y坐标
     * @param y 坐标
     */
    public void setCPositionY(float y){
        matrix.postTranslate(0, y - getCPosition()[1]);
    }

}
