/*
 * Plain holder of one client's name, email, phone numbers, contact and three address lines, with
 * getters and setters only and no checks. The same shape serves two cases. For a client tied to an
 * invoice, invoiceId and clientId together pick one row. For a saved client, clientId alone is the
 * key. Every field starts null, so anything never set reads back null.
 */
package model;

/**
 * The client of an invoice (Client) or one saved client (FutureClients).
 */
public class Client {
    /**
     * Set for a client stored against an invoice; the DAO tests leave it null when saving a
     * reusable client.
     */
    String invoiceId;
    String clientId;
    String name;
    String email;
    String mobile;
    String phone;
    String fax;
    String contact;
    String addressOne;
    String addressTwo;
    String addressThree;

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getAddressOne() {
        return addressOne;
    }

    public void setAddressOne(String addressOne) {
        this.addressOne = addressOne;
    }

    public String getAddressTwo() {
        return addressTwo;
    }

    public void setAddressTwo(String addressTwo) {
        this.addressTwo = addressTwo;
    }

    public String getAddressThree() {
        return addressThree;
    }

    public void setAddressThree(String addressThree) {
        this.addressThree = addressThree;
    }
}
