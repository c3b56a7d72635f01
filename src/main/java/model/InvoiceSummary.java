/*
 * Light row for the invoice lists, carrying the invoice id, number, client name, total, due date,
 * label and paid status. The DAO's paid, unpaid and all-invoice queries return these. The list
 * adapters filter them by invoice number, ignoring case.
 */
package model;

/**
 * One row of the invoice lists: number, client name, total, due date and paid status.
 */
public class InvoiceSummary {
    String invoiceId;
    String invoiceNumber;
    String total;
    /**
     * May stay null for an invoice that has no client; an unpaid invoice with no client is still
     * listed.
     */
    String clientName;
    String dueDate;
    String createDate;
    String label;
    /**
     * Defaults to "no" like Invoice.paidStatus; "yes" marks a row from the paid list.
     */
    String paidStatus = "no";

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

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPaidStatus() {
        return paidStatus;
    }

    public void setPaidStatus(String paidStatus) {
        this.paidStatus = paidStatus;
    }
}
