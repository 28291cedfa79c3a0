/*
 * Holds a client profile (user, device, network, product and environment values) that can only be
 * made through the nested Builder, because the constructor is private. Callers chain setters on a
 * Builder and then call build(), which copies each collected value into a fresh UserConfig. The
 * scheduler host is not taken from the caller: build() picks it from the test-environment flag. A
 * built instance exposes only getters, so its values do not change afterward.
 */
package com.vallenix.engine.sdk.api;

public class UserConfig {
    // 用户类型
    private int userType;
    // 网络类型
    private int networkType;
    // 设备ID
    private String deviceId;
    // 设备ID
    private String UDID;
    // 平台
    private String platform;
    // 机型
    private String model;
    // 产品ID
    private int productId;
    // 版本号
    private String appVersion;
    // 当前调度服务
    private String schedulerHost;
    // 是否是测试环境
    private boolean isTestEnvironment = false;
    // userId
    private int userId;
    // 运营商
    private String operator;
    // manufacturer
    private String manufacturer;

    public int getUserType() {
        return userType;
    }

    public int getNetworkType() {
        return networkType;
    }

    public int getProductId() {
        return productId;
    }

    public String getPlatform() {
        return platform;
    }

    public String getUDID() {
        return UDID;
    }

    public String getModel(){
        return model;
    }

    public String getAppVersion() {
        return appVersion;
    }

    /**
     * Always one of two fixed hosts chosen in Builder.build() from the test-environment flag,
     * never a value passed to setSchedulerHost.
     */
    public String getSchedulerHost() {
        return schedulerHost;
    }

    public boolean getIsTestEnvironment() {
        return isTestEnvironment;
    }

    public int getUserId() {
        return userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getOperator() {
        return operator;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    /**
     * Produces a one-line dump for logging that includes the device identifiers and user id, so
     * anything that logs it records those as well.
     */
    public String toString() {
        return "UserConfig[userType:" + userType
                + ",networkType:" + networkType + ",UDID:" + UDID
                + ",platform:" + platform + ",model:" + model + ",productId:" + productId
                + ",appVersion:" + appVersion
                + ",schedulerHost:" + schedulerHost + ",isTestEnvironment:" + isTestEnvironment
                + ",userId:" + userId + ",deviceId" + deviceId + ",operator" + operator
                + ",manufacturer" + manufacturer
                + "]";
    }

    /**
     * Private so that instances come only from Builder.build(). Fields keep Java defaults (0,
     * null, false) until build() assigns them.
     */
    private UserConfig() {
    }

    /**
     * Collects values in mutable fields and copies them into a new UserConfig on each build().
     * Unset int fields stay 0 and unset strings stay null. One Builder can be built several times,
     * and later setter calls do not affect configs already built.
     */
    public static class Builder {
        // 用户类型
        private int userType;
        // 网络类型
        private int networkType;
        // 设备ID
        private String UDID;
        // 平台
        private String platform;
        // 机型
        private String model;
        // 产品ID
        private int productId;
        // 版本号
        private String appVersion;
        // 是否是测试环境
        private boolean isTestEnvironment;
        // userId
        private int userId;
        // deviceId
        private String deviceId;
        // 运营商
        private String operator;
        // 制造商
        private String manufacturer;

        public Builder() {
        }

        public Builder setUserType(int userType){
            this.userType = userType;
            return this;
        }

        public Builder setNetworkType(int networkType){
            this.networkType = networkType;
            return this;
        }

        public Builder setProductId(int productId){
            this.productId = productId;
            return this;
        }

        public Builder setPlatform(String platform){
            this.platform = platform;
            return this;
        }

        public Builder setUDID(String UDID){
            this.UDID = UDID;
            return this;
        }

        public Builder setModel(String model){
            this.model = model;
            return this;
        }

        public Builder setAppVersion(String appVersion){
            this.appVersion = appVersion;
            return this;
        }
        /**
         * Besides being copied, this flag decides the scheduler host in build(), so it has to be
         * set before build() for the test host to be used.
         */
        public Builder setIsTestEnvironment(boolean isTestEnvironment){
            this.isTestEnvironment = isTestEnvironment;
            return this;
        }

        // 调度服务由测试环境标志决定，传入值被忽略
        public Builder setSchedulerHost(String schedulerHost){
            // Returns the builder unchanged so chained calls keep working. There is no Builder
            // field that could hold the host.
            return this;
        }

        public Builder setUserId(int userId){
            this.userId = userId;
            return this;
        }

        public Builder setDeviceId(String deviceId){
            this.deviceId = deviceId;
            return this;
        }

        public Builder setOperator(String operator){
            this.operator = operator;
            return this;
        }

        public Builder setManufacturer(String manufacturer){
            this.manufacturer = manufacturer;
            return this;
        }

        /**
         * Creates a new instance on every call and copies every collected field into it.
         */
        public UserConfig build(){
            UserConfig userConfig = new UserConfig();
            userConfig.userType = this.userType;
            userConfig.UDID = this.UDID;
            userConfig.platform = this.platform;
            userConfig.model = this.model;
            userConfig.networkType = this.networkType;
            userConfig.productId = this.productId;
            userConfig.appVersion = this.appVersion;
            // Example: after setIsTestEnvironment(true) this yields the test host, and after false
            // or no call at all it yields the production host.
            userConfig.schedulerHost = isTestEnvironment?"scheduler-test.example":"scheduler.example";
            userConfig.isTestEnvironment = this.isTestEnvironment;
            userConfig.userId = this.userId;
            userConfig.deviceId = this.deviceId;
            userConfig.operator = this.operator;
            userConfig.manufacturer = this.manufacturer;
            return userConfig;
        }


    }
}
