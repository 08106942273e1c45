/*
 * Base for every entry in a DrawManager's draw list: subclasses paint themselves in draw, and each
 * element carries an id for lookup and a lazily created key-value store.
 */
package oms.mmc.widget.graphics.anim;

import android.graphics.Canvas;

import java.util.HashMap;

public abstract class ElementDraw {

    public ElementDraw(){

    }

    private HashMap<String,Object> dataMap;

    private HashMap<String,Object> getDataMap(){
        if(dataMap == null){
            dataMap = new HashMap<>();
        }
        return dataMap;
    }

    public <T> T getData(String key) {
        return (T) getDataMap().get(key);
    }

    /**
     * Falls back to callbackData when the key is absent or maps to null.
     */
    public <T> T getData(String key, T callbackData){
        if(getData(key) != null){
            return getData(key);
        }
        return callbackData;
    }

    public void putData(String key,Object value){
        getDataMap().put(key,value);
    }

    /**
     * 绘制抽象方法
     * @param canvas 画布
     */
    public abstract void draw(Canvas canvas);

    /**
     * Compared with equals in the manager's lookup by id, so when several elements share an id the
     * first in list order is returned.
     */
    private String id = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
