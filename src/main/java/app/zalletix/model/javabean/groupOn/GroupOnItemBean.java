/*
 * Holds one group-buying entry as plain data: identifiers, counts, price, status codes with their
 * labels, shop fields, button texts and a list of GroupOnGoodBean items. Every field is private
 * and reached only through its getter and setter pair. No method parses, validates or derives one
 * field from another. Numbers and flags arrive and leave as strings, so any conversion happens in
 * the code that reads them.
 */
package app.zalletix.model.javabean.groupOn;

import java.util.List;

/**
 * Declares no Serializable interface, so writing an instance with Java serialization would throw
 * NotSerializableException.
 */
public class GroupOnItemBean {

    private String storeName;
    private String groupActivityId;
    private String groupDetailId;
    /**
     * groupNum and groupNumLabel are stored separately, and changing one through its setter leaves
     * the other as it was.
     */
    private String groupNum;
    private String groupNumLabel;
    /**
     * groupPrice is kept as a string, so no rounding or numeric check happens here; a value such
     * as "19.90" is returned exactly as it was set.
     */
    private String groupPrice;
    /**
     * groupStatus, groupStautsLabel and groupDetailStatus are three independent strings with no
     * mapping between them in this class.
     */
    private String groupStatus;
    /**
     * tmallShopId and tmallShopName are set separately; nothing here looks up the name from the
     * id.
     */
    private String tmallShopId;
    private String groupStautsLabel;
    private String orderId;

    private String groupType;
    private String wxMiniProgramUserName;
    private String wxMiniProgramCodeUrl;

    private String groupDetailStatus;
    private String buttonNote;
    private String buttonGuideNote;

    /**
     * selected is a string, not a boolean, and its value is not checked, so any text set here is
     * returned unchanged.
     */
    private String selected;

    private String tmallShopName;

    /**
     * Null until setItemList runs, as every other field is until its setter runs, so readers must
     * handle a missing list.
     */
    private List<GroupOnGoodBean> itemList;

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getWxMiniProgramUserName() {
        return wxMiniProgramUserName;
    }

    public void setWxMiniProgramUserName(String wxMiniProgramUserName) {
        this.wxMiniProgramUserName = wxMiniProgramUserName;
    }

    public String getWxMiniProgramCodeUrl() {
        return wxMiniProgramCodeUrl;
    }

    public void setWxMiniProgramCodeUrl(String wxMiniProgramCodeUrl) {
        this.wxMiniProgramCodeUrl = wxMiniProgramCodeUrl;
    }

    public String getButtonNote() {
        return buttonNote;
    }

    public void setButtonNote(String buttonNote) {
        this.buttonNote = buttonNote;
    }

    public String getButtonGuideNote() {
        return buttonGuideNote;
    }

    public void setButtonGuideNote(String buttonGuideNote) {
        this.buttonGuideNote = buttonGuideNote;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getGroupDetailStatus() {
        return groupDetailStatus;
    }

    public void setGroupDetailStatus(String groupDetailStatus) {
        this.groupDetailStatus = groupDetailStatus;
    }

    public String getGroupActivityId() {
        return groupActivityId;
    }

    public void setGroupActivityId(String groupActivityId) {
        this.groupActivityId = groupActivityId;
    }

    public String getGroupDetailId() {
        return groupDetailId;
    }

    public void setGroupDetailId(String groupDetailId) {
        this.groupDetailId = groupDetailId;
    }

    public String getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(String groupNum) {
        this.groupNum = groupNum;
    }

    public String getGroupNumLabel() {
        return groupNumLabel;
    }

    public void setGroupNumLabel(String groupNumLabel) {
        this.groupNumLabel = groupNumLabel;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public String getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(String groupStatus) {
        this.groupStatus = groupStatus;
    }

    public String getGroupStautsLabel() {
        return groupStautsLabel;
    }

    public void setGroupStautsLabel(String groupStautsLabel) {
        this.groupStautsLabel = groupStautsLabel;
    }

    public List<GroupOnGoodBean> getItemList() {
        return itemList;
    }

    /**
     * Keeps the passed list reference itself, so later changes to that list show through
     * getItemList.
     */
    public void setItemList(List<GroupOnGoodBean> itemList) {
        this.itemList = itemList;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTmallShopId() {
        return tmallShopId;
    }

    public void setTmallShopId(String tmallShopId) {
        this.tmallShopId = tmallShopId;
    }

    public String getTmallShopName() {
        return tmallShopName;
    }

    public void setTmallShopName(String tmallShopName) {
        this.tmallShopName = tmallShopName;
    }
}
