/*
 * Holds one string, signed_info, as a public field with plain accessors.
 */
package com.lordarex.rpaccount.account.response;

public class SignOrderInfo {

    public String signed_info;

    public String getSigned_info() {
        return signed_info;
    }

    public void setSigned_info(String signed_info) {
        this.signed_info = signed_info;
    }
}
