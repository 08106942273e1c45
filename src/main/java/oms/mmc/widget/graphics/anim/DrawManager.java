package oms.mmc.widget.graphics.anim;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 绘制管理流<br>
 * 不光负责管理列表绘制还负责供给流的引导与消息的传递<br>
 * Draw managers atop<br>
 * not just to manage a list to draw but also for the supply of stream guide and message passing<br>
 */
public class DrawManager implements Handler.Callback{

    //引导更新
    //Boot to update
    private static final int GUIDE = 1000;
    //立即绘制
    //Immediately draw
    private static final int DRAW_DRAW = 1001;
    //启动
    //start up
    private static final int START = 1002;

    /**
     * One-shot draw; DRAW_DRAW is the repeating one.
     */
    private static final int DRAW = 1003;

    /**
     * A drawDelay above this value makes each DRAW_DRAW schedule the next one.
     */
    public static final int DELAY_WAIT = -1;

    private Handler guideHandler;
    private int localWidth;
    private int localHeight;
    private List<ElementDraw> drawList;
    //最下层的引导
    //Guide bottom
    private ManagerDrawGuide mainDrawGuide;
    //绘制延迟时长<br>
    //如果小于0则延迟是indefinite的。默认为indefinite<br>
    //Draw Latency<br>
    //If less than 0 delay indefinite. Default is indefinite
    private int drawDelay = DELAY_WAIT;
    private Context mContext;
    private boolean isInMainThread = false;
    private HashMap<String,Object> dataMap;
    private boolean isCreated = false;

    public DrawManager(){
        // The private constructor is only reached with false, so the guide HandlerThread is always
        // used.
        this(false);
    }

    /**
     * 绘制管理器
     * @param isInMainThread 是否在主线程中更新
     */
    private DrawManager(boolean isInMainThread){
        this.isInMainThread = isInMainThread;
        init();
    }

    private HashMap<String,Object> getDataMap(){
        if(dataMap == null){
            dataMap = new HashMap<>();
        }
        return dataMap;
    }

    /**
     * 转到引导状态
     * @param delay 延期
     */
    private void gotoGuide(int delay){
        Message msg = new Message();
        msg.what = GUIDE;
        guideHandler.sendMessageDelayed(msg,delay);
    }

    private void init() {
        mainDrawGuide = new ManagerDrawGuide();
        //初始化容器
        //Initialization vessel
        drawList = new ArrayList<>();
        if(isInMainThread) {
            guideHandler = new Handler(Looper.getMainLooper(),this);
        }else {
            //利用一个线程来更新绘制与引导的变化，
            //由于不是主线程，所以不必担心耗时与卡顿等问题，
            //只要不在Activity中直接调用DrawGuide的各个方法，
            //就不会出现各种问题<br>
            //Update with a thread for drawing and guide the changes,
            //Because we don't have to worry about the time and jams, etc.because it wasn't the main thread,
            //As long as we don't call Activity and DrawGuide directly in each method,<br>
            // will not appear various problems
            HandlerThread guideThread = new HandlerThread("guideThread");
            // One thread per manager; it lives until onDestroy quits its looper.
            guideThread.start();

            guideHandler = new Handler(guideThread.getLooper(),this){
                @Override
                public void dispatchMessage(Message msg) {
                    // Until START sets isCreated, every other message, posted runnables included,
                    // is sent again instead of handled.
                    if(isCreated || START == msg.what) {
                        super.dispatchMessage(msg);
                    }else{
                        // The first deferral records when-1 and the copy keeps that time, so held
                        // messages stay ahead of newer ones in their original order. For example,
                        // a message due at 5000 is re-sent at 4999 on each pass until creation.
                        long atTime = msg.getData().getLong("atTime",msg.getWhen() - 1);
                        // A copy is sent because the looper recycles msg after dispatch returns.
                        Message msgCpy = Message.obtain(msg);
                        msgCpy.getData().putLong("atTime",atTime);
                        sendMessageAtTime(msgCpy,atTime);
                    }
                }
            };
        }
    }

    /**
     * 更新引导
     * @param maxIntervals 距离下一次更新的时间
     */
    private void updateDrawWithGuide(int maxIntervals){
        updateDrawWithGuide(maxIntervals,DRAW);
    }

    /**
     * 添加一个绘图
     * @param draw element Draw
     */
    public void addDraw(ElementDraw draw) {
        drawList.add(draw);
    }

    /**
     * 添加一个引导
     * @param drawGuide DrawGuide
     */
    public void addDrawGuide(final DrawGuide drawGuide){
        // Posted so the guide list is only changed on the guide thread; before creation it waits
        // like any other message.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mainDrawGuide.addChildGuide(drawGuide);
            }
        },0);
    }

    public void clearData(){
        if(dataMap != null)
            dataMap.clear();
    }

    /**
     * 流的整个绘制过程。<br>
     * 不建议在更新绘制中处理其它想做的事情，<br>
     * 因为更新绘制中不一定在主线程中更新，<br>
     * 这样设计主要是为了提高更新绘制的效率，<br>
     * 如果不想自动在子线程中更新，请调用onUpdateDraw方法，<br>
     * 或者不调用drawManager的onCreate方法，
     * 改为调用onUpdateDraw方法
     *
     * @param canvas
     *              画布<br>
     *              Canvas
     */
    public void draw(Canvas canvas){
        // Draws in list order, so later entries paint over earlier ones.
        for(int i = 0;i < drawList.size();i++){
            drawList.get(i).draw(canvas);
        }
    }

    /**
     * @return context
     */
    public Context getContext() {
        return mContext;
    }

    public <T> T getData(String key){
        return (T) getDataMap().get(key);
    }

    /**
     * 获取指定下标的绘制
     * @param index 下标
     * @return D extends ElementDraw
     */
    @SuppressWarnings("unchecked")
    public <D extends ElementDraw> D getDraw(int index){
        return (D) drawList.get(index);
    }

    /**
     * @return count
     */
    public int getDrawCount(){
        return drawList.size();
    }

    /**
     * @return drawDelay
     */
    public int getDrawDelay() {
        return drawDelay;
    }

    /**
     * 获取Draw的下标
     * @param draw element draw
     * @return 下标
     */
    public int getDrawIndex(ElementDraw draw) {
        return drawList.indexOf(draw);
    }

    /**
     * @return local height
     */
    public int getLocalHeight() {
        return localHeight;
    }

    /**
     * @return local width
     */
    public int getLocalWidth() {
        return localWidth;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case START:
                synchronized (mainDrawGuide) {
                    // With a zero size, START is consumed and does nothing. onCreate must be sent
                    // again once the size is known, or all other messages stay deferred.
                    if (!isCreated && getLocalWidth() > 0 && getLocalHeight() > 0) {
                        isCreated = true;
                        mainDrawGuide.setDrawManager(this);
                        mainDrawGuide.onCreate();
                    }
                }
                break;
            case DRAW_DRAW://尽可能调用在子线程中更新绘制
                // With drawDelay >= 0 the loop re-arms itself: a GUIDE step now and the next
                // DRAW_DRAW after drawDelay ms. For example, 16 gives a frame about every 16 ms
                // plus drawing time, while DELAY_WAIT ends the loop after this frame.
                if(getDrawDelay() > DELAY_WAIT){
                    updateDrawWithGuide(getDrawDelay(),DRAW_DRAW);
                }
                // fall through
            case DRAW:
                // Guides get prepare before the frame is rendered and finish after it.
                mainDrawGuide.onDrawPrepare();
                onUpdateDraw();
                mainDrawGuide.onDrawFinish();
                break;
            case GUIDE:
                mainDrawGuide.onGuide();
                break;

        }
        return true;
    }

    public boolean hasDrawing(){
        // True while a repeating frame is queued, which means the draw loop is running.
        return guideHandler.hasMessages(DRAW_DRAW);
    }

    /**
     * 是否已经创建，如果创建，就可以绘制了
     * @return created
     */
    public boolean isCreated() {
        return isCreated;
    }

    /**
     * 增加绘制与引导的变化
     */
    public void onCreate(){
        // Uptime 0 puts START ahead of everything already queued.
        guideHandler.sendEmptyMessageAtTime(START,0);
    }

    /**
     * 销毁
     */
    public void onDestroy(){
        // Stops the loop before the looper is quit. A quit guide thread cannot be restarted, so
        // the manager cannot process messages after this.
        guideHandler.removeMessages(DRAW_DRAW);
        if(!isInMainThread) {
            guideHandler.getLooper().quit();
        }
    }

    /**
     * 暂停
     */
    public void onPause(){
        // Posted so it runs on the guide thread after messages already queued; pending GUIDE
        // messages are left in place.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                guideHandler.removeMessages(DRAW_DRAW);
                mainDrawGuide.onPause();
            }
        },0);
    }

    /**
     * 重启
     */
    public void onResume(){
        // Runs on the guide thread and starts the loop only if neither DRAW_DRAW nor GUIDE is
        // pending, so repeated focus gains do not start a second loop.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                //还未开始绘制过，就开启绘制
                if(!guideHandler.hasMessages(DRAW_DRAW) && !guideHandler.hasMessages(GUIDE)) {
                    //先更新一次<br>
                    //Then update
                    updateDraw(0,DRAW_DRAW);
                    //后绘制<br>
                    // Draw back
                    mainDrawGuide.onResume();
                }

            }
        },0);

    }

    public boolean onTouchEvent(MotionEvent event){
        return mainDrawGuide.onTouchEvent(event);
    }

    /**
     * 更新绘制
     */
    public void onUpdateDraw() {
    }

    public boolean postAtTime(Runnable r, long uptimeMillis){
        return guideHandler.postAtTime(r,uptimeMillis);
    }

    /**
     * 切换到绘图线程
     * @param delayMillis delay
     * @param r runnable
     * @return result
     */
    public boolean postDelayed(Runnable r,long delayMillis){
        // The runnable runs on the guide thread, and only after creation.
        return guideHandler.postDelayed(r, delayMillis);
    }

    public void putData(String key,Object value){
        getDataMap().put(key,value);
    }

    /**
     * 移除所有的Element Draw
     */
    public void removeAllDraw() {
        drawList.clear();
    }

    /**
     * 移除Element Draw
     * @param index 要移除的下标
     */
    public void removeDraw(int index){
        // Removing by index shifts every later draw down one place.
        drawList.remove(index);
    }

    /**
     * 重置
     */
    public void reset(){
        // Only pending DRAW_DRAW messages are dropped; queued GUIDE and DRAW messages and posted
        // runnables still run.
        mainDrawGuide.removeAllChildGuide();
        removeAllDraw();
        clearData();
        guideHandler.removeMessages(DRAW_DRAW);
    }

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    public void setDrawDelay(int drawDelay) {
        // Starts drawing only when created and no loop is running. A positive delay starts the
        // repeating loop, while 0 or less gives one guided frame. For example, setDrawDelay(16)
        // when idle sends GUIDE now and DRAW_DRAW in 16 ms.
        if (!hasDrawing() && isCreated) {
            if (drawDelay > 0)
                updateDrawWithGuide(drawDelay,DRAW_DRAW);
            else
                updateDrawWithGuide(0);
        }
        // Stored after scheduling. The loop reads it each time DRAW_DRAW is handled, so a running
        // loop picks up the new value.
        this.drawDelay = drawDelay;
    }

    /**
     * @param localHeight 长
     */
    public void setLocalHeight(int localHeight) {
        this.localHeight = localHeight;
    }

    /**
     * @param localWidth 宽
     */
    public void setLocalWidth(int localWidth) {
        this.localWidth = localWidth;
    }

    /**
     * 增加一个最底层的DrawGuide
     * @param drawGuide DrawGuide
     */
    public void startDrawGuide(int delayMillis,final DrawGuide drawGuide) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Replaces the guide at index 0, or appends it when the list is empty; a guide
                // already in the list is ignored.
                mainDrawGuide.setChildGuide(0,drawGuide);
            }
        },delayMillis);
    }

    /**
     * 更新绘制
     * @param delay 距离下次更新的时间
     */
    public void updateDraw(int delay){
        // A single frame with no guide step.
        updateDraw(delay,DRAW);
    }

    private void updateDraw(int delay,int what){
        Message msg = new Message();
        msg.what = what;
        guideHandler.sendMessageDelayed(msg,delay);
    }

    private void updateDrawWithGuide(int maxIntervals,int what){
        // GUIDE is queued first, so with equal delays the guides advance before the frame is
        // drawn.
        gotoGuide(0);
        updateDraw(maxIntervals,what);
    }

    /**
     * 增加一个绘图
     * @param index 下标
     * @param draw Element Draw
     */
    public void addDraw(int index,ElementDraw draw) {
        drawList.add(index,draw);
    }

    public <T> T getData(String key, T callbackData) {
        // A stored null is treated like a missing key and returns the fallback.
        if(getData(key) != null){
            return getData(key);
        }
        return callbackData;
    }

    /**
     * Root guide. Its onCreate activates the guides that were added before the manager was
     * created.
     */
    public class ManagerDrawGuide extends ParentDrawGuide{

        private ManagerDrawGuide() {}

        @Override
        public void onCreate() {
            super.onCreate();
            for(int i = 0;i < getGuideList().size();i++){
                activateChildGuide(getGuideList().get(i));
            }
        }
    }

    /**
     * 根据Id找到绘制
     * @param id Id
     * @return D extends ElementDraw
     */
    @SuppressWarnings("unchecked")
    public <D extends ElementDraw> D getDraw(String id) {
        // Returns the first draw in list order whose id equals the argument, or null. The argument
        // must not be null.
        for(ElementDraw draw:drawList){
            if(id.equals(draw.getId())){
                return (D) draw;
            }
        }
        return null;
    }

    /**
     * 移除Draw
     * @param draw Element Draw
     */
    public void removeDraw(ElementDraw draw){
        drawList.remove(draw);
    }

    /**
     * 增加一个最底层的DrawGuide
     * @param drawGuide DrawGuide
     */
    public void startDrawGuide(DrawGuide drawGuide) {
        startDrawGuide(0,drawGuide);
    }
}
