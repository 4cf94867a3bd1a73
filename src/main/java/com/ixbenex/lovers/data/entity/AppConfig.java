/*
 * Holds the app's remote configuration as a plain bean with a no-argument constructor and
 * getter/setter pairs, so it can be filled from the server's JSON. Any key the server leaves out
 * keeps its field initializer. That means showAd and vipRequired are true, the other booleans are
 * false and the strings and mobTechApp are null. The nested MobTechApp groups the SMS sign-in key
 * pair. There is no logic beyond the accessors.
 */
package com.ixbenex.lovers.data.entity;

/**
 * The app's remote configuration from /app/config.
 * showAd and deprecated are public as well because Kotlin callers read them by their bare names.
 */
public class AppConfig {
    /** Whether ads may be shown; read as appConfig?.showAd. */
    public boolean showAd = true;
    /** This version is no longer supported; read as appConfig?.deprecated. */
    public boolean deprecated;
    /** Turns on the notification/battery prompts and the service e-mail. */
    private boolean featureEnabled;
    /** Adding a friend needs VIP. */
    private boolean vipRequired = true;
    /**
     * The two payment switches default to false, so a payment method stays off unless the
     * configuration turns it on.
     */
    private boolean wxPayEnabled;
    private boolean aliPayEnabled;
    /**
     * These strings stay null when the server omits them, so callers must handle null before
     * showing a link or address.
     */
    private String serviceEmail;
    private String agreementUrl;
    private String privacyUrl;
    private String smsSignature;
    /**
     * Null when the configuration carries no SMS sign-in block.
     */
    private MobTechApp mobTechApp;

    public AppConfig() {
    }

    /**
     * The public field and this getter read the same storage, so a change made through setShowAd
     * is visible through the field, and the other way round.
     */
    public boolean isShowAd() {
        return showAd;
    }

    public void setShowAd(boolean showAd) {
        this.showAd = showAd;
    }

    /**
     * Same storage as the public deprecated field, which is false unless the server sets it.
     */
    public boolean isDeprecated() {
        return deprecated;
    }

    public void setDeprecated(boolean deprecated) {
        this.deprecated = deprecated;
    }

    public boolean isFeatureEnabled() {
        return featureEnabled;
    }

    public void setFeatureEnabled(boolean featureEnabled) {
        this.featureEnabled = featureEnabled;
    }

    public boolean isVipRequired() {
        return vipRequired;
    }

    public void setVipRequired(boolean vipRequired) {
        this.vipRequired = vipRequired;
    }

    public boolean isWxPayEnabled() {
        return wxPayEnabled;
    }

    public void setWxPayEnabled(boolean wxPayEnabled) {
        this.wxPayEnabled = wxPayEnabled;
    }

    public boolean isAliPayEnabled() {
        return aliPayEnabled;
    }

    public void setAliPayEnabled(boolean aliPayEnabled) {
        this.aliPayEnabled = aliPayEnabled;
    }

    public String getServiceEmail() {
        return serviceEmail;
    }

    public void setServiceEmail(String serviceEmail) {
        this.serviceEmail = serviceEmail;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public String getSmsSignature() {
        return smsSignature;
    }

    public void setSmsSignature(String smsSignature) {
        this.smsSignature = smsSignature;
    }

    public MobTechApp getMobTechApp() {
        return mobTechApp;
    }

    public void setMobTechApp(MobTechApp mobTechApp) {
        this.mobTechApp = mobTechApp;
    }

    /**
     * The MobSDK (SMS sign-in) app key and secret.
     */
    public static class MobTechApp {
        private String appKey;
        private String appSecret;

        /**
         * The no-argument constructor lets the object be created empty and filled through the
         * setters.
         */
        public MobTechApp() {
        }

        /**
         * Sets both values at once; either one may be null because nothing here checks them.
         */
        public MobTechApp(String appKey, String appSecret) {
            this.appKey = appKey;
            this.appSecret = appSecret;
        }

        public String getAppKey() {
            return appKey;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }

        public String getAppSecret() {
            return appSecret;
        }

        public void setAppSecret(String appSecret) {
            this.appSecret = appSecret;
        }
    }
}
