/*
 * Describes one report-record entry as fourteen string fields: the query subject, the goods
 * bought, the payment way, the result count, the status, and the creation and update times. Each
 * field is a plain string with a getter and setter and no checks, so empty, null or malformed
 * values pass through unchanged. The accessors appear in a different order from the fields.
 */
package com.bravadex.strategyassist.been.query.record;

public class ReportRecordItemInfo {

    /**
     * id and nid are two separate identifiers, and neither getter derives one from the other.
     */
    private String id;
    private String nid;
    /**
     * The five query_ fields hold a person's name, ID card and phone and a company name and credit
     * code; nothing here requires any of them to be filled.
     */
    private String query_realname;
    private String query_idcard;
    private String query_phone;
    private String query_company;
    private String query_credit_code;

    private String goods_id;
    private String goods_name;
    /**
     * result_count is text, so comparing counts needs parsing first; as strings, "10" sorts before
     * "9".
     */
    private String result_count;
    private String status;
    private String pay_way;
    /**
     * created_at and updated_at are unparsed strings, so ordering records by time depends on the
     * text format the values arrive in.
     */
    private String created_at;
    private String updated_at;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getQuery_credit_code() {
        return query_credit_code;
    }

    public void setQuery_credit_code(String query_credit_code) {
        this.query_credit_code = query_credit_code;
    }

    public String getPay_way() {
        return pay_way;
    }

    public void setPay_way(String pay_way) {
        this.pay_way = pay_way;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getQuery_phone() {
        return query_phone;
    }

    public void setQuery_phone(String query_phone) {
        this.query_phone = query_phone;
    }

    public String getResult_count() {
        return result_count;
    }

    public void setResult_count(String result_count) {
        this.result_count = result_count;
    }

    public String getQuery_company() {
        return query_company;
    }

    public void setQuery_company(String query_company) {
        this.query_company = query_company;
    }

    public String getQuery_idcard() {
        return query_idcard;
    }

    public void setQuery_idcard(String query_idcard) {
        this.query_idcard = query_idcard;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getQuery_realname() {
        return query_realname;
    }

    public void setQuery_realname(String query_realname) {
        this.query_realname = query_realname;
    }
}
