/*
 * Callback through which an invoice list passes its summed total upward.
 */
package listener;

/**
 * Receives the sum of the invoice totals that InvoiceListAdapter shows.
 */
public interface InvoiceTotalListener {
    void updateTotal(double totalAmount);
}
