/*
 * Mutable message object posted through the event bus. The string message identifies the event and
 * extra carries an arbitrary payload. The remaining fields are optional values that a sender fills
 * through setters and a receiver reads back. The constructors set only message and extra. Every
 * other field keeps its Java default (null, 0 or 0f) until set, except paragraphIndex, which
 * starts at -1.
 */
package com.bravadex.strategyassist.utils.eventbus;

/**
 * 全局事件
 */
public class EventBusMsg {
    private String message;
    private Object extra;
    /**
     * No constructor sets this, so it reads 0 unless setPosition is called, which cannot be told
     * apart from a real position 0.
     */
    private int position;
    /**
     * Starts at -1 rather than 0, so an unset value differs from index 0.
     */
    private int paragraphIndex=-1;


    /**
     * Float coordinates default to 0f when not set.
     */
    private float x;
    private float y;



    private String localPath;
    private String cityInfo;
    private String dataInfo;


    private String positionValue;
    private String id;
    private String usedId;
    private String name;
    private String localPage;
    /**
     * Public, unlike the other fields, so it can be read or written directly as well as through
     * getExpireData and setExpireData.
     */
    public String expireData;
    private String payFrom;
    private String nid;
    private String keyFrom;
    private String payTime;

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getExpireData() {
        return expireData;
    }

    public void setExpireData(String expireData) {
        this.expireData = expireData;
    }

    public String getKeyFrom() {
        return keyFrom;
    }

    public void setKeyFrom(String keyFrom) {
        this.keyFrom = keyFrom;
    }

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getPayFrom() {
        return payFrom;
    }

    public void setPayFrom(String payFrom) {
        this.payFrom = payFrom;
    }

    public String getLocalPage() {
        return localPage;
    }

    public void setLocalPage(String localPage) {
        this.localPage = localPage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPositionValue() {
        return positionValue;
    }

    public void setPositionValue(String positionValue) {
        this.positionValue = positionValue;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsedId() {
        return usedId;
    }

    public void setUsedId(String usedId) {
        this.usedId = usedId;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getCityInfo() {
        return cityInfo;
    }

    public void setCityInfo(String cityInfo) {
        this.cityInfo = cityInfo;
    }

    public String getDataInfo() {
        return dataInfo;
    }

    public void setDataInfo(String dataInfo) {
        this.dataInfo = dataInfo;
    }

    /**
     * Delegates with a null extra, so getExtra returns null for events built from a message alone.
     */
    public EventBusMsg(String message) {
        this(message, null);
    }

    /**
     * Only message and extra are assigned here; the sender sets every other field afterwards
     * through its setter, and unset fields keep their defaults.
     */
    public EventBusMsg(String message, Object extra) {
        this.message = message;
        this.extra = extra;
    }


    /**
     * 事件消息
     *
     * @return Message
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * 事件标记
     *
     * @return Object
     */
    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getParagraphIndex() {
        return paragraphIndex;
    }

    public void setParagraphIndex(int paragraphIndex)
    {
        this.paragraphIndex = paragraphIndex;
    }

}
