package com.brisavan.base.payment.model;

/**
 * One payment gateway from the Payment_Details setting text: its name ("RazorPay", "Sadad", ...),
 * status 1 when enabled, and its key.
 */
public class PaymentSettingBean {

    private String name;
    private int status;
    private Config config;

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Config getConfig() {
        return config;
    }

    public static class Config {

        private String key_id;

        public String getKey_id() {
            return key_id;
        }
    }
}
