package app.zalletix.model.javabean.customer;

/**
 * 个人资料: the customer's profile as the server keeps it. Gender is "Y" (male) or "X" (female).
 */
public class MyInfoBean {
    private String nickName;
    private String fullName;
    private String sex;
    private String birthDay;
    /**
     * Empty or "1" while the birthday may still be changed.
     */
    private String isCanUpdateBirthDay;
    /**
     * The points that completing the profile earns; 0 once earned.
     */
    private int integralNum;
    private String address;
    private String phone;
    private String logo;
    private String wechatQrcodeUrl;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public String getIsCanUpdateBirthDay() {
        return isCanUpdateBirthDay;
    }

    public int getIntegralNum() {
        return integralNum;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getLogo() {
        return logo;
    }

    public String getWechatQrcodeUrl() {
        return wechatQrcodeUrl;
    }
}
