/*
 * One priced line, used both for an item on an invoice and for a reusable catalog item. For an
 * invoice item, invoiceId and itemId together identify the row. A catalog item leaves invoiceId
 * null and is keyed by itemId alone.
 */
package model;

/**
 * One line item of an invoice (AddItem) or one saved item (FutureItems).
 */
public class LineItem {
    /**
     * Null for catalog items, as the tests save them.
     */
    String invoiceId;
    String itemId;
    String description;
    /**
     * Unit cost, quantity and amount are separate stored strings. Amount is not derived here. The
     * tests keep it equal to unit cost times quantity, for example 25 × 2 = 50.
     */
    String unitCost;
    String quantity;
    String amount;
    String additionalDetail;

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUnitCost() {
        return unitCost;
    }

    public void setUnitCost(String unitCost) {
        this.unitCost = unitCost;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAdditionalDetail() {
        return additionalDetail;
    }

    public void setAdditionalDetail(String additionalDetail) {
        this.additionalDetail = additionalDetail;
    }
}
