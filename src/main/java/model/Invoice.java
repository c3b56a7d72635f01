/*
 * Mutable record of every per-invoice detail except its client and line items, all kept as text.
 * The DAO fills parts of it in separate calls (save, discount, tax, payment, image), each writing
 * only its own group of fields for the invoice named by invoiceId. Nothing here parses or checks a
 * value. Amounts, percents and dates read back exactly as stored, and fields that were never set
 * read back null.
 */
package model;

/**
 * One InvoiceInfo row: the header, discount, tax, notes, image details and payment of an invoice.
 */
public class Invoice {
    /**
     * Key of the stored row; in the DAO tests it reads back equal to the invoice id it was saved
     * under.
     */
    String invoiceInfoId;
    String invoiceId;
    /**
     * Shown number such as "INV-1"; a second save of the same invoice replaces it rather than
     * adding a row.
     */
    String invoiceNumber;
    /**
     * Dates are kept as the text the screens produce; nothing here parses or compares them.
     */
    String invoiceDate;
    String invoiceTerms;
    String dueDate;
    String poNumber;
    String createDate;
    /**
     * Tax type, label and percent are written together by the DAO's tax update and read back by
     * its tax query; the percent is plain text such as "5".
     */
    String taxType;
    String taxLabel;
    String taxPercent;
    String taxTotal;
    /**
     * Discount type and value travel together through the DAO's discount update; with type
     * "Percentage" a value of "10" takes 20 off a 200 subtotal in the editor test.
     */
    String discountType;
    String discountValue;
    String totalDiscount;
    String discountId;
    String notes;
    String imagePath;
    /**
     * Written together with additional through the DAO's image update, which finds the row by
     * invoiceInfoId rather than invoiceId.
     */
    String imageDescription;
    String additional;
    String paidDate;
    /**
     * Amount already paid. In the editor test 50 paid against a 189 total leaves a shown balance
     * of 139. Marking the invoice paid fills it with the whole total.
     */
    String paidAfterTotal;
    /**
     * Defaults to "no", so an invoice saved without a payment lands in the unpaid list; "yes"
     * moves it to the paid list.
     */
    String paidStatus = "no";
    String beforeAmount;
    /**
     * Stored text can carry a leading space (the editor test stores " 189"), so code that parses
     * it must allow for that.
     */
    String total;
    String balanceDue;

    public String getInvoiceInfoId() {
        return invoiceInfoId;
    }

    public void setInvoiceInfoId(String invoiceInfoId) {
        this.invoiceInfoId = invoiceInfoId;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public String getInvoiceTerms() {
        return invoiceTerms;
    }

    public void setInvoiceTerms(String invoiceTerms) {
        this.invoiceTerms = invoiceTerms;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getPoNumber() {
        return poNumber;
    }

    public void setPoNumber(String poNumber) {
        this.poNumber = poNumber;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getTaxType() {
        return taxType;
    }

    public void setTaxType(String taxType) {
        this.taxType = taxType;
    }

    public String getTaxLabel() {
        return taxLabel;
    }

    public void setTaxLabel(String taxLabel) {
        this.taxLabel = taxLabel;
    }

    public String getTaxPercent() {
        return taxPercent;
    }

    public void setTaxPercent(String taxPercent) {
        this.taxPercent = taxPercent;
    }

    public String getTaxTotal() {
        return taxTotal;
    }

    public void setTaxTotal(String taxTotal) {
        this.taxTotal = taxTotal;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public String getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(String discountValue) {
        this.discountValue = discountValue;
    }

    public String getTotalDiscount() {
        return totalDiscount;
    }

    public void setTotalDiscount(String totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public void setDiscountId(String discountId) {
        this.discountId = discountId;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getImageDescription() {
        return imageDescription;
    }

    public void setImageDescription(String imageDescription) {
        this.imageDescription = imageDescription;
    }

    public String getAdditional() {
        return additional;
    }

    public void setAdditional(String additional) {
        this.additional = additional;
    }

    public String getPaidDate() {
        return paidDate;
    }

    public void setPaidDate(String paidDate) {
        this.paidDate = paidDate;
    }

    public String getPaidAfterTotal() {
        return paidAfterTotal;
    }

    public void setPaidAfterTotal(String paidAfterTotal) {
        this.paidAfterTotal = paidAfterTotal;
    }

    public String getPaidStatus() {
        return paidStatus;
    }

    public void setPaidStatus(String paidStatus) {
        this.paidStatus = paidStatus;
    }

    public String getBeforeAmount() {
        return beforeAmount;
    }

    public void setBeforeAmount(String beforeAmount) {
        this.beforeAmount = beforeAmount;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getBalanceDue() {
        return balanceDue;
    }

    public void setBalanceDue(String balanceDue) {
        this.balanceDue = balanceDue;
    }
}
