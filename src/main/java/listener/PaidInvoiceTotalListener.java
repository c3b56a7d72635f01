/*
 * The same single-method total callback as InvoiceTotalListener, used by the other invoice list.
 */
package listener;

/**
 * Receives the sum of the invoice totals that PaidInvoiceListAdapter shows.
 */
public interface PaidInvoiceTotalListener {
    void updateTotal(double totalAmount);
}
