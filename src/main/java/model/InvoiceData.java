/*
 * Write-only holder for the issuing business's id, name, phone, email and three address lines.
 */
package model;

/**
 * The business that issues the invoices, as the setup screen collects it.
 */
public class InvoiceData {
    /**
     * No getters exist, so only code in package model can read these fields directly.
     */
    String id, name, phone, email, addressOne, addressTwo, addressThree;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAddressOne(String addressOne) {
        this.addressOne = addressOne;
    }

    public void setAddressTwo(String addressTwo) {
        this.addressTwo = addressTwo;
    }

    public void setAddressThree(String addressThree) {
        this.addressThree = addressThree;
    }
}
