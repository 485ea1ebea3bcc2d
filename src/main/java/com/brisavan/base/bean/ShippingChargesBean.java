package com.brisavan.base.bean;

import java.util.List;

/**
 * One shipping rule from the Shipping_Options setting text. Rule id 3 charges by order total
 * through its options.
 */
public class ShippingChargesBean {

    private int id;
    private int status;
    private List<Option> options;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public List<Option> getOptions() {
        return options;
    }

    /**
     * Charges for order totals from minValue to maxValue, or from minValue up when maxCondition
     * is true.
     */
    public static class Option {

        private double minValue;
        private double maxValue;
        private boolean maxCondition;
        private double charges;

        public double getMinValue() {
            return minValue;
        }

        public double getMaxValue() {
            return maxValue;
        }

        public boolean getMaxCondition() {
            return maxCondition;
        }

        public double getCharges() {
            return charges;
        }
    }
}
