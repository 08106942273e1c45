/*
 * Lays out a compass image that is rotated through its image matrix, a ring of adapter-supplied
 * views placed evenly on a circle around the centre, and a centre container whose size may be
 * reduced. Public setters add content and register a one-shot pre-draw listener. That pass
 * measures the sizes, fits the image, computes the ring radius and shrinks the centre so the ring
 * fits. Touches on the image or on any ring view feed one drag handler that rotates image and ring
 * together, then animate them to the nearest multiple of the per-item angle when the finger lifts.
 * All animation runs by re-posting to a Handler.
 */
package oms.mmc.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsoluteLayout;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import oms.mmc.R;

/**
 * 可以用来堪舆，旋转罗盘的Layout。
 * 
 * 该layout包括：一个旋转的图片（罗盘），一个旋转的view集合（八卦），一个view（罗盘里面的内容）
 * 
 * 这3个view里，八卦是中间的如果重叠时，会改变直径大小。
 */
public class RotationLayout extends LinearLayout implements ViewTreeObserver.OnPreDrawListener,View.OnTouchListener{
	/**
	 * Length in milliseconds of the snap animation that starts when the finger lifts.
	 */
	private static final int ANIMATION_TIME = 300;
	/**
	 * Touch angle at ACTION_DOWN; each move's delta is measured from it.
	 */
	private int  oldRotation = 0;
	/**
	 * Live rotation during a drag: the committed rotation plus the finger's angular change, not
	 * yet snapped.
	 */
	private int  newRotation = 0;
	/**
	 * Committed rotation, set on ACTION_UP to the snap target, and the base that the next drag
	 * adds to.
	 */
	private int  mLastRotation = 0;
	/**
	 * Angle between neighbouring ring items: 360 / item count in integer degrees, or 0 with no
	 * items.
	 */
	private int  mDegress = 0;
	private Handler mHandler = new Handler();
	private Matrix mBaseMatrix = new Matrix();
	private PointF mDiagramsPoint;
	private float mLuoPanPx;
	private float mLuoPanPy;
	private float rotationRadius;
	private float diagramsRadius;
	private boolean isRotating = false;
	private boolean isEnableTouch = true;
	
	private AbsoluteLayout mDiagramsLayout;
	private ViewGroup mBaguaLayout;
	private ImageView mLuoPanImageView;	
	private boolean isPostTranslation;
	private boolean isMoving;
	
	private Point mTempDownPoint;
	/**
	 * Angle in integer degrees, from -180 to 180, of the vector from the touch point (px, py) to
	 * the centre (x, y). Only differences between two calls are used, so the direction chosen does
	 * not matter.
	 */
	private int getRotation(float px,float py,float x,float y) {
		return (int) Math.toDegrees((float) Math.atan2(y-py, x-px));
	}
	
	public RotationLayout(Context context) {
		super(context);
		init(context);
	}
	
	public RotationLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	private void init(Context context) {
		inflate(context, R.layout.oms_mmc_rotation_layout, this);
		mBaguaLayout = (ViewGroup) findViewById(R.id.center_layout);
		mDiagramsLayout = (AbsoluteLayout) findViewById(R.id.diagrams_layout);
		mLuoPanImageView = (ImageView) findViewById(R.id.luopan_imageview);
		mLuoPanImageView.setScaleType(ImageView.ScaleType.MATRIX);
		mLuoPanImageView.setOnTouchListener(this);
	}
	
	/**
	 * 旋转，移动事件响应
	 * 
	 * @param action  MotionEvent.getAction()
	 * @param px      触摸点的x
	 * @param py      触摸点的y
	 * @param x       点经过的圆,中心x
	 * @param y       点经过的圆,中心y
	 */
	private void onEvent(final int action,final float px,final float py,final float x,final float y) {
		// With touch disabled, every event is ignored, including ACTION_UP, so no snapping
		// happens.
		if(isEnableTouch == false)
			return;
		
		// Records the starting angle and seeds the live rotation from the committed one, so a tap
		// without movement keeps the current position.
		if ( action == MotionEvent.ACTION_DOWN) {
			oldRotation = getRotation(px, py, x, y);
			newRotation = mLastRotation ;
		} else if (action == MotionEvent.ACTION_UP) {
			// Remainder against the item angle; it stays 0 when mDegress is 0, so with no items
			// the rotation is committed without snapping.
			int shouYaoDegrees = 0;
			if (mDegress != 0) {
				shouYaoDegrees = newRotation % mDegress;
			}
			if (shouYaoDegrees != 0) {
				// a is the multiple of mDegress truncated toward zero and b is the next multiple
				// away from zero, and the nearer one wins (ties go to a). Example with mDegress
				// 45: 100 gives a=90 and b=135, so 90 is chosen; -70 gives a=-45 and b=-90, with
				// distances 25 and 20, so -90 is chosen.
				int a= (newRotation / mDegress) * mDegress;
				// Sign of newRotation times the step; newRotation cannot be 0 here because its
				// remainder is non-zero.
				int a_degress = (newRotation / Math.abs(newRotation)) * mDegress;
				int b= a + a_degress;
				if (Math.abs(newRotation-a) > Math.abs(b - newRotation)) {
					mLastRotation = b ;
					rotationAndTranslationTo(b, ANIMATION_TIME);
				} else {
					mLastRotation = a ;
					rotationAndTranslationTo(a,ANIMATION_TIME);
				}
			}else {
				mLastRotation = newRotation;
			}
		}else if (action == MotionEvent.ACTION_MOVE){
			// The new angle comes from the committed rotation plus the delta since ACTION_DOWN,
			// not from the previous move, so small per-event rounding does not build up.
			int newR = getRotation(px, py, x, y);
			int dx = newR - oldRotation ;
			newRotation = mLastRotation + dx;
			if (dx != 0) {
				rotationAndTranslation(newRotation);
			}
		}
	}
	
	/** 增加监听事件 */
	private void setListener() {
		// The listener removes itself in onPreDraw, so each setter call buys exactly one
		// recalculation on the next draw.
		getViewTreeObserver().addOnPreDrawListener(this);	// 这是调整位置的程序了。
		requestLayout();
	}

	/**
	 * Adds to the centre container, whose size onPreDraw may reduce so it fits inside the ring.
	 */
	public void addCenterView(View view) {
		mBaguaLayout.addView(view);
		setListener();
	}
	
	/** 重点! 重点! 来这里的时候，就证明就UI都显示完成了，我们需要自己来调整了大小和位置等信息了。 */
	@Override
	public boolean onPreDraw() {
		// Removed first so that the layout change made below does not re-enter this calculation on
		// the next pass.
		getViewTreeObserver().removeOnPreDrawListener(this);

		// 获得罗盘数据和罗盘宽高
		Drawable drawable = mLuoPanImageView.getDrawable();
		int width = mLuoPanImageView.getWidth();
		int height = mLuoPanImageView.getHeight();
		// Before the image has been laid out, the whole layout's size is used instead.
		if (width == 0 || height == 0) {
			width 	= RotationLayout.this.getWidth(); 
			height 	= RotationLayout.this.getHeight();
		}
		
		// 开始计算罗盘上各个点的信息,按比例放大,算出罗盘中点位于整体宽高的px,py;
		int imageDrawableWidth = width-mLuoPanImageView.getPaddingLeft()-mLuoPanImageView.getPaddingRight();
		// The drawable is scaled to fit, centred, into the padded content area, and the pivot is
		// set to that area's centre.
		int imageDrawableHeight= height-mLuoPanImageView.getPaddingTop()-mLuoPanImageView.getPaddingBottom();

		int drawableWidth 	   = width;
		int drawableHeight     = height;
		if (drawable != null) {
			drawableWidth      =  drawable.getIntrinsicWidth();
			drawableHeight     =  drawable.getIntrinsicHeight();
		} 
		
		// 以 0.0 , 0.0 , drawableWidth , drawableHeight 等比缩放到 0.0 , 0.0 , imageDrawableWidth , imageDrawableHeight
		RectF mTempSrc = new RectF();  
		RectF mTempDst  = new RectF();
		
		mTempSrc.set(0f, 0f, drawableWidth , drawableHeight);
		mTempDst.set(0f, 0f, imageDrawableWidth , imageDrawableHeight);
		
		// With no drawable, source and destination rectangles differ only by padding, so the
		// matrix is just a small fit.
		mBaseMatrix.setRectToRect(mTempSrc, mTempDst,	Matrix.ScaleToFit.CENTER);
		mLuoPanPx 	= imageDrawableWidth / 2f;
		mLuoPanPy 	= imageDrawableHeight / 2f;
		
		// 因为都是 正方形, 所以 取最长的点就够用了
		float baguaRadius = Math.max(mBaguaLayout.getWidth(), mBaguaLayout.getHeight())/ 2f;			// 八卦 半径
		// The compass radius comes from the shorter side; the ring radius is that minus one full
		// item height, so items stay inside the compass.
		float luopanRadius = Math.min(width, height) / 2f;
		
		// The size of each ring item is taken from the first child's height only; every item is
		// assumed to match it.
		diagramsRadius = 0;
		if (mDiagramsLayout.getChildCount() > 0) {
			View childView = mDiagramsLayout.getChildAt(0);
			diagramsRadius = childView.getHeight() / 2f;
		}
		
		// 一半的卦象高宽自然是不够的，所以要加上，所以，扣除掉半径之后，为能转动的半径
		rotationRadius = luopanRadius - diagramsRadius * 2;
		
		// 设置卦象   之前的坐标的一半
		mDiagramsPoint = new PointF(0, rotationRadius);
		
		/************************************************************************
		 * step 1. 开始计算两个卦象之间碰得上，不，应该说，有没有可能重叠上吧。 （注意，这里不是肯定重叠的地方 -，这个挺容易绕的）
		 * 也就是有没有可能，你转的时候，挤在一块了， 就需要改变半径了
		 ************************************************************************/
		float degress_d = mDegress;	//  卦象的度数
		
		// Math里面都是传弧度的。
		double radians = (float) Math.toRadians(degress_d);

		// 再算我要移动点的位置。
		// 一。算出我第二个卦象的坐标。
		// y`= x*sin（θ）+ y*cos（θ） 
		// x`= x*cos（θ）+ y*sin（θ）
		float x1 = (float) (mDiagramsPoint.x * Math.cos(radians) + mDiagramsPoint.y * Math.sin(radians));
		// Because the start point has x = 0, this reduces to x1 = r·sinθ and y1 = r·cosθ: the
		// neighbouring item rotated by mDegress.
		float y1 = (float) (mDiagramsPoint.x * Math.sin(radians) + mDiagramsPoint.y * Math.cos(radians));
		
		// 二。算看看现在坐标和第一个卦点的坐标的距离是不是太近了
		float x = x1 - mDiagramsPoint.x;
		float y = y1 - mDiagramsPoint.y;
		
		// The squared chord between neighbours is 2r²(1−cosθ). If it is below the squared item
		// diameter (2·diagramsRadius)², the radius is raised until the chord equals it. Example:
		// 45° and item radius 20 give sqrt(1600 / 0.586) ≈ 52.3.
		float dis = x * x + y * y;
		float diagramsRadiusDis = diagramsRadius * diagramsRadius;
		
		// 两个卦点的坐标距离是太短了。
		if (dis < 4 *  diagramsRadiusDis) {
			// 这里宽高已经不行了，因为两个卦之间的间距太窄了。
			// 所以这里是计算等y轴高度的情况下，什么半径刚好多两个卦象中心点的距离相等。
			rotationRadius = (float) Math.sqrt((4 * diagramsRadiusDis) / (2 - 2 * Math.cos(radians)));
		}
		
		/************************************************************************
		 * step 2。 有了上面的计算，现在清楚了， 要调整的半径是 rotationRadius - diagramsRadius
		 * 那唯一要做的就是，把中心八卦的半径重置，让所有卦象能够在一个圆中
		 ************************************************************************/
		float rr = rotationRadius - diagramsRadius;
		// rr is the inner edge of the ring; the centre container is only ever shrunk to that
		// diameter, never grown. Its layout params must be FrameLayout params.
		if (rr < baguaRadius) {
			FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) mBaguaLayout.getLayoutParams();
			layout.width  = (int) (2 * rr);
			layout.height = (int) (2 * rr);
			mBaguaLayout.setLayoutParams(layout);
		}
		
		/*********************************************
		 * 设置第0个图标
		 *********************************************/
		mDiagramsPoint.set(0, rotationRadius);	// 把上面计算的值设置进去。
		
		/*********************************************
		 * 开始移动，罗盘
		 *********************************************/
		rotationAndTranslation(0);	// 先转0度看看
		// Returning false cancels this draw pass, so the next pass uses the new sizes and
		// positions; the ring is placed at offset 0 regardless of mLastRotation.
		return false;
	}
	
	
	/**
	 * 控住图片，或者八卦旋转的事件
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// For the compass image, the centre passed on is (r, r) with r half the shorter side, not
		// the true centre of a non-square view.
		if (view == mLuoPanImageView) 
		{
			int width = mLuoPanImageView.getWidth();
			int height = mLuoPanImageView.getHeight();
			if (width == 0 || height == 0) {
				width = RotationLayout.this.getWidth();
				height = RotationLayout.this.getHeight();
			}
			float px = width / 2f ;
			float py = height / 2f ;			
			float aroundRadius = Math.min(px, py);
			onEvent(event.getAction(), event.getX(), event.getY(), aroundRadius, aroundRadius);
		}
		else 
		{
			// Child-local touch coordinates are shifted by the child's position into the ring
			// container's coordinates before the angle is taken.
			float px = event.getX() + view.getLeft();
			float py = event.getY() + view.getTop();
			
			// px,py 是移动的位置坐标,更新为相对于含本View的坐标。
			int left = mDiagramsLayout.getLeft();
			float x  = (mDiagramsLayout.getRight() + left) / 2f;	// x 为中心点坐标
			
			int top = mDiagramsLayout.getTop();
			float y  = (mDiagramsLayout.getBottom() + top) / 2f;	// y 为中心点坐标
			
			// 这是计算手指转动的坐标，
			onEvent(event.getAction(), px, py, x, y);

			// 是否移动？
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// The down point is kept in the child's own coordinates so that ACTION_UP, in the
				// same coordinates, can measure the total travel.
				isMoving = false;
				mTempDownPoint = new Point((int)event.getX(), (int)event.getY());
			}else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				isMoving = true;
			}else if (event.getAction() == MotionEvent.ACTION_UP) {
				int deltaX = (int) event.getX() - mTempDownPoint.x;
				int deltaY = (int) event.getY() - mTempDownPoint.y;
				// A gesture counts as moving only if the finger ended more than 5 pixels from
				// where it went down.
				isMoving = (int) Math.hypot(deltaX, deltaY) > 5 ? true : false ;
			}
		}
		
		// Consuming every event is what makes MOVE and UP keep arriving after DOWN.
		return true;
	}
	
	/**
	 * Animates only the ring, not the image, starting from the field oldRotation.
	 */
	public void postTranslation(final int degress,final float time) {
		 // 设置为正在旋转中
		isPostTranslation = true;
		final long startTime = System.currentTimeMillis();
		// Rate in degrees per millisecond: 90 degrees over 300 ms gives 0.3, so at 150 ms the
		// offset is oldRotation + 45.
		final float degressps = degress / time;  // 转的度数
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				// 计算时间差距，这样可以应对抽帧，或者什么了。
				final long nowTime = System.currentTimeMillis();
				// Elapsed time is clamped to the duration, so the last frame lands exactly on the
				// end value even if frames were skipped.
				final float disTime = Math.min(time, nowTime- startTime);
				int offset = (int) (oldRotation + degressps * disTime) ;
				translation(offset);
				if (disTime < time) {
					mHandler.post(this);
				} else {
					isPostTranslation = false;
				}
			}
		});
	}
	
	/**
	 * Always starts from a copy of the base fit matrix, so rotations are absolute rather than
	 * cumulative.
	 */
	public void rotation(int degrees) {
		Matrix matrix = new Matrix(mBaseMatrix);
		matrix.postRotate(degrees, mLuoPanPx, mLuoPanPy);
		mLuoPanImageView.setImageMatrix(matrix);
	}
	
	public void rotationAndTranslation(int offset) {
		rotation(offset);
		translation(offset);
	}
	
	/** 
	 * 转动到指定度数
	 * @param time  转动时间
	 * @return boolean true 正在转动
	 */
	public boolean rotationAndTranslationTo(final int offset,final float time) {
		// 设置为正在旋转中
		isRotating = true;
		final long startTime = System.currentTimeMillis();
		// Picks the sign of motion from newRotation toward offset. Example: from 100 to 90 the
		// condition fails, giving -1, and from -70 to -45 it holds, giving +1.
		int directionTemp = -1;
		if ((newRotation > 0 || newRotation <= offset)
				&& (offset >= 0 && offset > newRotation || offset < 0 || offset >= newRotation)) {
			directionTemp = 1;
		}
		final int oldRotation = newRotation;
		final int direction = directionTemp;
		// Speed is the difference in magnitudes divided by time. From 100 to 90 over 300 ms, that
		// is -10/300 degrees per ms, ending at 100 − 10 = 90. The local oldRotation hides the
		// field of the same name.
		final float degressps = Math.abs(Math.abs(oldRotation) - Math.abs(offset)) / time * direction;  // 转的度数
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				// 计算时间差距，这样可以应对抽帧，或者什么了。
				final long nowTime = System.currentTimeMillis();
				// Elapsed time is clamped to the duration as in postTranslation, and the call
				// re-posts itself until the duration has passed.
				final float disTime = Math.min(time, nowTime- startTime);
				int newOffset = (int) (oldRotation + degressps * disTime) ;
				rotationAndTranslation(newOffset);
				if (disTime < time) {
					mHandler.post(this);
				} else {
					isRotating = false;
				}
			}
		});
		return true;
	}
	
	/**
	 * 设置旋转的adapter
	 */
	public void setAdapter(BaseAdapter adapter) {
		// A null adapter leaves the current items and mDegress unchanged.
		if (adapter == null) {
			return;
		}
		
		// 计算旋转度数
		mDegress = adapter.getCount() > 0 ? 360 / adapter.getCount() : 0;
		// Integer division above means counts that do not divide 360 leave a gap: 7 items give 51°
		// each.
		mDiagramsLayout.removeAllViews();
		for(int i =0;i< adapter.getCount();i++) {
			// 设置
			View view = adapter.getView(i, null, mDiagramsLayout);
			// Every item shares this touch listener, so dragging any item rotates the whole
			// assembly.
			view.setOnTouchListener(this);
			android.widget.AbsoluteLayout.LayoutParams v_lp = new android.widget.AbsoluteLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,0, 0);
			mDiagramsLayout.addView(view, v_lp);
		}
		// Positions are only meaningful after the pre-draw pass, which sets mDiagramsPoint; until
		// then every item sits at (0, 0).
		setListener();
	}
	
	/**
	 * 设置是否允许使用触屏来操控
	 */
	public void setEnableTouch(boolean enable){
		isEnableTouch = enable;
	}
	
	
	/** 获得测量大小位置后的旋转事件
	 * @param offset 旋转偏移度数
	 */
	public void translation(int offset) {
		// Needs onPreDraw to have run first, since mDiagramsPoint is null before that.
		int width=getWidth();
		int height=getHeight();
		float px = width / 2f ;
		float py = height/ 2f ;
		int count = mDiagramsLayout.getChildCount();
		for (int i = 0;i<count;i++) {
			// Item i sits at angle -(180 + offset + mDegress·i). With offset 0, item 0 is at the
			// top (x 0, y −r); with offset 90 it moves clockwise to the right (x r, y 0), matching
			// the image's rotation direction.
			double radians = (float) Math.toRadians(-(mDegress * i + offset + 180));	// 角度 根据偏移量来变化
			double x = mDiagramsPoint.x * Math.cos(radians) + mDiagramsPoint.y * Math.sin(radians);
			double y = mDiagramsPoint.x * Math.sin(radians) + mDiagramsPoint.y * Math.cos(radians);
			View cview = mDiagramsLayout.getChildAt(i);
			AbsoluteLayout.LayoutParams lp= (AbsoluteLayout.LayoutParams) cview.getLayoutParams();
			// Subtracting the item radius turns the centre point into the item's top-left corner.
			lp.x = (int) (px +  x - diagramsRadius);
			lp.y = (int) (py +  y - diagramsRadius);
			cview.setLayoutParams(lp);
			cview.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 设置罗盘的图片Drawable
	 * @param drawable 设置drawable
	 */
	public void setMainImageDrawable(Drawable drawable) {
		// Each image setter triggers a new measure pass, because the fit matrix and the pivot
		// depend on the drawable's intrinsic size.
		mLuoPanImageView.setImageDrawable(drawable);
		setListener();
	}

	/**
	 * 设置罗盘的图片Resouce
	 */
	public void setMainImageResource(int drawable) {
		mLuoPanImageView.setImageResource(drawable);
		setListener();
	}

	/**
	 * 设置罗盘的Bitmap
	 * @param bm 设置bm
	 */
	public void setMainImageViewBitmap(Bitmap bm) {
		mLuoPanImageView.setImageBitmap(bm);
		setListener();
	}
	
	
}
