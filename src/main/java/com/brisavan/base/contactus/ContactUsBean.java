/*
 * Only getters are declared, so every field keeps its Java default (null for the strings and
 * bankdetails, false for show) until some means other than these methods writes it.
 */
package com.brisavan.base.contactus;

/**
 * The merchant's contact details from the Merchant_Information settings, with the bank details
 * shown only when bankdetails.show is true.
 */
public class ContactUsBean {

    private String firstname;
    private String lastname;
    private String companyname;
    private String address1;
    private String cellnumber;
    private String email;
    /**
     * May be null, so check it before calling isShow() or the account getters.
     */
    private Bankdetails bankdetails;

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getCompanyname() {
        return companyname;
    }

    public String getAddress1() {
        return address1;
    }

    public String getCellnumber() {
        return cellnumber;
    }

    public String getEmail() {
        return email;
    }

    public Bankdetails getBankdetails() {
        return bankdetails;
    }

    /**
     * Nested value object for the account fields, with the same getter-only shape as the outer
     * class.
     */
    public static class Bankdetails {

        /**
         * Defaults to false, so the bank rows stay hidden unless the data sets it.
         */
        private boolean show;
        private String accountholdername;
        private String accountnumber;
        private String ifsccode;
        private String pannumber;

        public boolean isShow() {
            return show;
        }

        public String getAccountholdername() {
            return accountholdername;
        }

        public String getAccountnumber() {
            return accountnumber;
        }

        public String getIfsccode() {
            return ifsccode;
        }

        public String getPannumber() {
            return pannumber;
        }
    }
}
