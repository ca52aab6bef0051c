/*
 * A flat record of one withdrawal entry, with three public fields and nine private fields behind
 * getters and setters. No method computes or validates anything.
 */
package com.valvitec.red.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the fields, and changing them
 * breaks reading instances serialized before the change.
 */
public class PocketWithDrawBean implements Serializable {
    public String fee;
    public String order_no;
    /**
     * An int, so an unset value reads as 0.
     */
    public int wallet_type;
    private String create_time;
    /**
     * fee, total_fee and service_fee are separate strings. The class keeps no relation between
     * them, so any total must be computed and kept consistent by the caller.
     */
    private String total_fee;
    private String service_fee;
    /**
     * status is a string here, unlike the int status fields in other records, so comparisons must
     * use string equality.
     */
    private String status;
    private String user_account_number;
    private String user_bank_name;
    private String withdrawal_code;
    private String complete_time;
    private String reason;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public String getService_fee() {
        return service_fee;
    }

    public void setService_fee(String service_fee) {
        this.service_fee = service_fee;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUser_account_number() {
        return user_account_number;
    }

    public void setUser_account_number(String user_account_number) {
        this.user_account_number = user_account_number;
    }

    public String getUser_bank_name() {
        return user_bank_name;
    }

    public void setUser_bank_name(String user_bank_name) {
        this.user_bank_name = user_bank_name;
    }

    public String getWithdrawal_code() {
        return withdrawal_code;
    }

    public void setWithdrawal_code(String withdrawal_code) {
        this.withdrawal_code = withdrawal_code;
    }

    public String getComplete_time() {
        return complete_time;
    }

    public void setComplete_time(String complete_time) {
        this.complete_time = complete_time;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
