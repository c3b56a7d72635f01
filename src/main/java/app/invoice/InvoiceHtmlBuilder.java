/*
 * Turns a flat map of invoice strings and a JSON list of line items into one self-contained HTML
 * page with inline CSS. The constructor copies the map values into fields. buildHtml then renders
 * these sections in a fixed order: top bar, title, sender, client, invoice details, item table,
 * notes, totals and logo. Every interpolated value passes through escapeHtml, and the result is
 * placed after the head and open body that getStyleSheet returns, then the page is closed. The
 * item table has five or four columns depending on whether any item carries a discount. The
 * rendered fragments live in instance fields and are overwritten on every buildHtml call.
 */
package app.invoice;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the raw input values and the fragments of the last render. The constructor runs once, and
 * buildHtml can then be called any number of times; each call rebuilds every fragment from the
 * same input fields.
 */
public class InvoiceHtmlBuilder {
    Context context;

    /**
     * Raw, unescaped values for the title and sender block. They are escaped only when buildHtml
     * interpolates them, so they can be read here in their original form.
     */
    String invoiceTitle, fromLabel, fromBusinessName, fromBusinessNumber,
            fromAddressStreet, fromAddressCity, fromAddressZip, fromPhone,
            fromMobile, fromEmail;

    /**
     * Raw values for the client block, invoice details, item table, notes and totals. dataItems is
     * JSON array text whose elements are objects with the keys DesValue, AmountValue,
     * QuantityValue, RateValue and an optional DiscountValue.
     */
    String toLabel, clientName, clientContact, toAddressStreet, toAddressCity,
            toAddressZip, toPhone, clientMobile, clientFax, toEmail,
            invoiceNumber, poTitle, createDateTitle, dueDateTitle,
            invoiceNumberValue, poValue, createDateValue, dueDateValue,
            descriptionTitle, rateTitle, quantityTitle, discountOnlyTitle,
            amountTitle, dataItems, invNotesTitle, invoiceNotes, subTotalTitle,
            discountTitle, taxTitle, totalTitle, balanceDueTitle, subTotal,
            discountInvoice, taxValue, total, balanceDue;

    /**
     * Copies each value by its exact key; a key that is absent from the map leaves its field null,
     * and that field renders as an empty element. The map is read only here, so changes made to it
     * after construction do not reach the page. A null map throws on the first get.
     */
    public InvoiceHtmlBuilder(Map<String, String> data, Context context) {
        this.context=context;
        this.invoiceTitle = data.get("InvoiceTittle");
        this.fromLabel = data.get("From");
        this.fromBusinessName = data.get("from_business_name");
        this.fromBusinessNumber = data.get("from_business_number");
        this.fromAddressStreet = data.get("from_address_street");
        this.fromAddressCity = data.get("from_address_city");
        this.fromAddressZip = data.get("from_address_zip");
        this.fromPhone = data.get("from_phone");
        this.fromMobile = data.get("from_mobile");
        this.fromEmail = data.get("from_email");
        this.toLabel = data.get("To");
        this.clientName = data.get("ClientName");
        this.clientContact = data.get("ClientContact");
        this.toAddressStreet = data.get("to_address_street");
        this.toAddressCity = data.get("to_address_city");
        this.toAddressZip = data.get("to_address_zip");
        this.toPhone = data.get("to_phone");
        this.clientMobile = data.get("ClientMobile");
        this.clientFax = data.get("ClientFax");
        this.toEmail = data.get("to_email");
        this.invoiceNumber = data.get("InvoiceNumber");
        this.poTitle = data.get("PoTittle");
        this.createDateTitle = data.get("CreateDateTittle");
        this.dueDateTitle = data.get("DueDateTittle");
        this.invoiceNumberValue = data.get("InvoiceNumberVal");
        this.poValue = data.get("PoValue");
        this.createDateValue = data.get("CreateDateValue");
        this.dueDateValue = data.get("DueDateVal");
        this.descriptionTitle = data.get("DescriptionTittle");
        this.rateTitle = data.get("RateTittle");
        this.quantityTitle = data.get("QuantityTittle");
        this.discountOnlyTitle = data.get("DiscountTittleOnly");
        this.amountTitle = data.get("AmountTittle");
        this.dataItems = data.get("DataItem");
        this.invNotesTitle = data.get("InvNotesTittle");
        this.invoiceNotes = data.get("InvoiceNotes");
        this.subTotalTitle = data.get("SubTotalTittle");
        this.discountTitle = data.get("DiscountTittle");
        this.taxTitle = data.get("TaxTittle");
        this.totalTitle = data.get("TotalTittle");
        this.balanceDueTitle = data.get("BalanceDueTittle");
        this.subTotal = data.get("SubTotal");
        this.discountInvoice = data.get("DiscountInvoice");
        this.taxValue = data.get("Tax");
        this.total = data.get("Total");
        this.balanceDue = data.get("BalanceDue");
    }
    /**
     * Fragments produced by buildHtml. Each is reassigned before it is concatenated, so values
     * from an earlier call never leak into a later page.
     */
    String upperLineHtml;
    String invoiceHeaderHtml;
    String fromSectionHtml;
    String toSectionHtml;
    String hrLineHtml;
    String invDetailLeftHtml;
    String invDetailRightHtml;
    String itemsHeaderHtml;
    String itemRowHtml;
    String notesSectionHtml;
    String subTotalSectionHtml;
    String totalSectionHtml;

    // Values of the item row currently being rendered
    String desValue, amountValue, discountValue, quantityValue, rateValue;

    /**
     * Collects the rendered item rows. buildHtml replaces it on every call before any row is
     * appended.
     */
    StringBuilder itemsHtml ;

    /**
     * bodyHtml is the page content without the head; fullHtml is the complete document that
     * buildHtml also returns.
     */
    String bodyHtml;
    String fullHtml;

    /**
     * Renders each section into its field, concatenates them in display order and wraps the result
     * with getStyleSheet and the closing tags. Invalid item JSON does not stop the method: only
     * the item rows are affected. Example: for an item list of "[]", the page gets the five-column
     * header, no rows, and every other section unchanged.
     */
    public String buildHtml() {
        // Empty div styled by #upperLine as a 10px grey bar across the top; it has no content of
        // its own.
        upperLineHtml = "<div id='upperLine'></div>";

        // The title is shown at 25px by the #Invoice rule.
        invoiceHeaderHtml = "<div id='Invoice'>"+escapeHtml(invoiceTitle)+"</div>";

        // Sender block, floated left by #topLeft. Each value gets its own div, so an empty value
        // still produces a div that takes the #Values top margin. The email uses #BusinessEmail,
        // which sets a larger top margin.
        fromSectionHtml = "<div id='topLeft'>\n" +

                "\n" +
                "\t\t <div id= 'FromAndTo'>"+escapeHtml(fromLabel)+"</div>\n" +
                "\n" +
                "\t\t\t\t\t\t\t\t\t\t\n" +
                "\t\t <div id= 'BussAndClientName'> "+escapeHtml(fromBusinessName)+"  </div>\n" +
                "\n" +
                "\t\t\t\t\t\t\t\t\t\t\n" +
                "\t\t<div id='Values'>"+escapeHtml(fromBusinessNumber)+"</div>\n" +
                "\n" +
                "\t\t\t\t\t\t\t\t\t\n" +
                "\t\t<div id='Values'>"+escapeHtml(fromAddressStreet)+"</div>\n" +
                "\n" +
                "\t\t\t\t\t\t\t\t\t\t\n" +
                "\t\t<div id='Values'>"+escapeHtml(fromAddressCity)+"</div>\n" +
                "\n" +
                "\t\t\t\t\t\t\t\t\t\n" +
                "\t\t<div id='Values'>"+escapeHtml(fromAddressZip)+"</div>\n" +
                "\n" +
                "\t\t\t\t\t\t\t\t\t\t\n" +
                "\t\t<div id='Values'>"+escapeHtml(fromPhone)+"</div>\n"+
                "\t\t\t\t\t\t\t\t\t\t\n" +
                "\t\t<div id='Values'>"+escapeHtml(fromMobile)+"</div>\n" +
                "\n" +
                "\t\t\t\t\t\t\t\t\t\t\n" +
                "\t\t<div id='BusinessEmail'>"+escapeHtml(fromEmail)+"</div>\n" +
                "\n" +
                "\t\t\t\t\t\t\t\t\t\t</div>";

        // Client block, floated right and 40% wide by #topRight. It uses the same label, name and
        // value ids as the sender block, so both blocks share styling.
        toSectionHtml = "<div id='topRight'>  \n" +

                "\t\t\t\t\t<div id='FromAndTo'>"+escapeHtml(toLabel)+"</div>\n" +
                "\t\t<div id='BussAndClientName'>"+escapeHtml(clientName)+"</div>\n" +
                "\t\t\t<div id ='Values'>"+escapeHtml(clientContact)+"</div>\n" +
                "\t\t<div id='Values'>"+escapeHtml(toAddressStreet)+"</div>\n" +
                "\t\t<div id='Values'>"+escapeHtml(toAddressCity)+"</div>\n" +
                "\t\t<div id='Values'>"+escapeHtml(toAddressZip)+"</div>\n"+
                "\t\t<div id='Values'>"+escapeHtml(toPhone)+"</div>\n" +
                "\t\t<div id='Values'>"+escapeHtml(clientMobile)+"</div>\n" +
                "\t\t<div id='Values'>"+escapeHtml(clientFax)+"</div>\n" +
                "\t\t\t\t\t<div id='Values'>"+escapeHtml(toEmail)+"</div>\n" +
                "\t</div>";

        // Horizontal rule styled by #HrTagLine that separates the two address blocks from the
        // invoice details below.
        hrLineHtml = "<hr id='HrTagLine'>";

        // Bold labels for the invoice detail rows. They pair with the values in invDetailRightHtml
        // only by position: number, PO, creation date and due date. Adding or reordering a label
        // means changing the other block in the same way.
        invDetailLeftHtml = "<div id='INVDetailLeft'>\n" +

                "\t<div id='PoAndInvNumber'> <b>"+escapeHtml(invoiceNumber)+"</b></div>\n" +
                "\t<div id='PoAndInvNumber'> <b> "+escapeHtml(poTitle)+" </b></div>\n" +
                "\t<div id='PoAndInvNumber'> <b> "+escapeHtml(createDateTitle)+" </b></div>\n" +
                "\t<div id='PoAndInvNumber'> <b> "+escapeHtml(dueDateTitle)+"</b></div>\n" +
                "\t</div>";

        // Values matching the four labels of invDetailLeftHtml in the same order.
        invDetailRightHtml = "<div id='INVDEtailRight'>\n" +
                "\t\t\t\t <div>"+escapeHtml(invoiceNumberValue)+"</div>\n" +
                "\t\t\t\t <div>"+escapeHtml(poValue)+"</div>\n" +
                "\t\t\t\t <div>"+escapeHtml(createDateValue)+"</div>\n" +
                "\t\t\t\t <div>"+escapeHtml(dueDateValue)+"</div>"+
                " </div>";

        // A new builder on each call, so a second buildHtml does not repeat the rows rendered by
        // the first.
        itemsHtml = new StringBuilder();

        //Items detail
        itemsHeaderHtml = "<div id='bottomdiv'>\n" +
                "\t<div id='DescTittles'>"+escapeHtml(descriptionTitle)+"\t</div>\n" +
                "\t<div id='QuantityAndRate'>"+escapeHtml(amountTitle)+"\t\t</div>\n" +
                "\t<div id='QuantityAndRate'>"+escapeHtml(discountOnlyTitle)+"\t</div>\n" +
                "\t<div id='QuantityAndRate'>"+escapeHtml(quantityTitle)+"\t\t</div>\n" +
                "\t<div id='QuantityAndRate'>"+escapeHtml(rateTitle)+"\t\t\t</div>\n" +
                "\t</div>";



        // The try covers parsing and both loops. If parsing fails before the first row, the
        // five-column header assigned above stays in place with no rows under it.
        try {
            // dataItems must be JSON array text. Object text or malformed text throws
            // JSONException here and skips the whole table body.
            JSONArray array = new JSONArray(dataItems);
            // One item with a discount keeps the five-column header for the whole table.
            boolean anyDiscount = false;
            // The first pass must scan every item before any row is rendered, because the column
            // count applies to the header and to all rows together.
            for (int i = 0, n = array.length(); i < n; i++) {
                // optJSONObject gives null for an element that is not an object, and the &&
                // short-circuits so isNull is never called on it; such an element does not count
                // as a discount. Example: [{"DiscountValue":null}, {}] leaves anyDiscount false,
                // while a single "DiscountValue":"5" anywhere sets it to true.
                anyDiscount |= array.optJSONObject(i) != null && !array.optJSONObject(i).isNull("DiscountValue");
            }
            // The second pass renders one row per element in array order. The row fields are
            // overwritten for each item.
            for (int i = 0, n = array.length(); i < n; i++) {
                // getJSONObject throws JSONException for an element that is not an object. The
                // catch below then ends the loop, but rows already appended stay in itemsHtml and
                // still appear on the page. Example: with three elements where the second is a
                // number, only the first row is shown.
                JSONObject object = array.getJSONObject(i);
                // getString throws when the key is absent, so DesValue, AmountValue, QuantityValue
                // and RateValue are required on every item. A missing one ends rendering at that
                // item in the same way as a non-object element.
                desValue = object.getString("DesValue");
                amountValue = object.getString("AmountValue");

                // isNull is true both for an absent key and for a JSON null. Without this guard,
                // getString would throw on items that have no discount, which get an empty cell.
                discountValue = object.isNull("DiscountValue") ? "" : object.getString("DiscountValue");
                // Quantity and rate are read after the discount; a missing quantity still fails
                // the whole row even though the discount was already read.
                quantityValue = object.getString("QuantityValue");
                rateValue = object.getString("RateValue");




                // When no item has a discount, each row gets four cells, and the header is swapped
                // for a four-column version.
                if(!anyDiscount){
                    //if Discount is null

                    //Items detail
                    itemsHeaderHtml = "<div id='bottomdiv'>\n" +
                            "\t<div id='DescTittles'>"+escapeHtml(descriptionTitle)+"</div>\n" +
                            "\t<div id='QuantityAndRate'>"+escapeHtml(amountTitle)+"</div>\n" +
                            "\t<div id='QuantityAndRate'>"+escapeHtml(quantityTitle)+"</div>\n" +
                            "\t<div id='QuantityAndRate'>"+escapeHtml(rateTitle)+"</div>\n" +
                            "\t </div>";
                    // The four cells follow the header's order: description, amount, quantity,
                    // rate. The value cells use #HeadingRateValue, which floats right at 13%
                    // width, so the amount is placed rightmost and the rate leftmost among the
                    // value cells, matching the right-floated #QuantityAndRate header cells.
                    itemRowHtml = "<div id='ItemValuesDesign'>\n" +
                            "\t<div id='DesValue'>"+escapeHtml(desValue)+"</div>\n" +
                            "\t<div id='HeadingRateValue'>"+escapeHtml(amountValue)+"</div>\n" +
                            "\t<div id='HeadingRateValue' >"+escapeHtml(quantityValue)+"</div>\n" +
                            "\t<div id='HeadingRateValue' >"+escapeHtml(rateValue)+"</div>\t\n" +
                            "\t<hr id='hrItems'></hr>\n" +
                            "\t</div>";
                    // Rows are appended in array order; the description floats left, and the value
                    // cells stack from the right.
                    itemsHtml.append(itemRowHtml);
                }else{
                    // Five cells, in the same order as the default header. discountValue was set
                    // from this item just above, so it never carries over from an earlier row.
                    itemRowHtml = "<div id='ItemValuesDesign'><div id='DesValue'>"+escapeHtml(desValue)+"</div>\n" +
                            "\t<div id='HeadingRateValue'>"+escapeHtml(amountValue)+"</div>\t\n" +
                            "\t<div id='HeadingRateValue'>"+escapeHtml(discountValue)+"</div>\n" +
                            "\t<div id='HeadingRateValue' >"+escapeHtml(quantityValue)+"</div>\n" +
                            "\t<div id='HeadingRateValue' >"+escapeHtml(rateValue)+"</div>\t\n" +
                            "\n" +
                            "<hr id='hrItems'></hr>\n" +
                            "\n" +
                            "</div>";
                    // An item without a discount contributes an empty discount cell here, so every
                    // row keeps five cells and its columns stay aligned under the header.
                    itemsHtml.append(itemRowHtml);
                }


            }








        }catch (JSONException | NullPointerException e){
            // A missing item list (null text) or bad JSON is only printed. The rest of the page is
            // still built and returned, so a bad item list shows up as missing rows, not as a
            // failure.
            e.printStackTrace();
        }

        // Notes block, floated left at 40% width by #Notes. A null title or null note gives empty
        // divs, and the block is still emitted.
        notesSectionHtml = "<div id='Notes'>\n" +
                "\t<div id='NotesTittle'> "+escapeHtml(invNotesTitle)+"</div>\n" +
                "\t<div id='NotesVal'>"+escapeHtml(invoiceNotes)+"</div>\n" +
                "\t</div>" ;

        // Logo image saved in the app's internal files directory
        logoHtml = "<div id='LogoDesign'>" +
                "  \t<img src=\"file:////data/data/com.simple.invoice.maker.estimate.billing/files/Image.png\" width='120' height='120'></div>";
        // Labels for the totals column. They pair by position with the five values in
        // totalSectionHtml: subtotal, discount, tax, total and balance due.
        subTotalSectionHtml = "<div id='SubTotalVariables'> \n" +
                "\t<div id='SubTotalTitDesign'>"+escapeHtml(subTotalTitle)+"</div>\n" +
                "\t<div id='DiscountAndTaxDesign'>"+escapeHtml(discountTitle)+"</div>\n" +
                "\t<div id='DiscountAndTaxDesign'>"+escapeHtml(taxTitle)+"</div>\n" +
                "\t<div id='TotalDesign'>"+escapeHtml(totalTitle)+"</div>\n" +
                "\t<div id='BalanceDueDesign'>"+escapeHtml(balanceDueTitle)+"</div>" +
                "\t</div>";

        // Values for the five labels above, in the same order. They are floated right by
        // #SubAndTotalAmount, while the labels float left from a 10% margin.
        totalSectionHtml = "<div id='SubAndTotalAmount'>\n" +
                "\t<div id='SubTotalTitDesign'>"+escapeHtml(subTotal)+"</div>\n" +
                "\t<div id='DiscountAndTaxDesign'>"+escapeHtml(discountInvoice)+"</div>\n" +
                "\t<div id='DiscountAndTaxDesign'>"+escapeHtml(taxValue)+"</div>\n" +
                "\t<div id='TotalDesign'>"+escapeHtml(total)+"</div>\n" +
                "\t<div id='BalanceDueDesign'>"+escapeHtml(balanceDue)+"</div>" +
                "\n" +
                "\t</div>";

        // The display order of the page: the logo comes last, after the totals. itemsHtml is a
        // StringBuilder, and string concatenation calls its toString, so the rows gathered so far
        // are included.
        bodyHtml = upperLineHtml +
                invoiceHeaderHtml +
                fromSectionHtml +
                toSectionHtml +
                hrLineHtml +
                invDetailLeftHtml +
                invDetailRightHtml +
                itemsHeaderHtml +
                itemsHtml +
                notesSectionHtml +
                subTotalSectionHtml +totalSectionHtml+logoHtml;

        // getStyleSheet supplies the doctype, the head with all CSS, the opening BODY tag and an
        // open div. Any content placed here ends up inside that div.
        String htmlBody = getStyleSheet() + bodyHtml ;
        // Closes the div opened at the end of getStyleSheet and then BODY and HTML. This suffix
        // and the prefix from getStyleSheet must change together, or the page nesting breaks.
        fullHtml = htmlBody+"</div></BODY></HTML>";

        // The same string is also kept in fullHtml, and the next call replaces it.
        return fullHtml;
    }
 /**
  * Declared after buildHtml but assigned inside it before bodyHtml is concatenated, so the initial
  * null value never reaches the page.
  */
 String logoHtml = null;

    /**
     * An absent (null) value gives an empty string, so the page never shows "null".
     * TextUtils.htmlEncode replaces &, <, >, " and ' with entities, which makes the result fit for
     * element text and for quoted attributes.
     */
    private static String escapeHtml(String value) {
        // Example: "A & B <Ltd>" becomes "A &amp; B &lt;Ltd&gt;", and null becomes "". Only values
        // pass through here; the tags and CSS around them are fixed literals.
        return value == null ? "" : TextUtils.htmlEncode(value);
    }

    /**
     * Returns the document prefix rather than CSS alone: the doctype, a head with a UTF-8 meta tag
     * and the style block, the opening BODY tag and an open div. It is only well-formed when
     * followed by the content and the closing tags that buildHtml adds.
     */
    public String getStyleSheet() {



        // Every rule is an id selector that matches ids used in buildHtml. The
        // -webkit-print-color-adjust: exact property asks WebKit-based renderers to keep
        // background colors when printing, which keeps the grey bars and header fills. The @page
        // rule sets page padding and margin to zero. Right-floated cells stack from the right
        // edge, so the first one emitted appears rightmost.
        String styleSheet = "<!DOCTYPE HTML PUBLIC '-//W3C//DTD HTML 4.0 Transitional//EN'>\n" +
                "\t\t<HTML>\n" +
                "\t\t<HEAD>\n" +
                "\t\t<meta http-equiv='Content-Type' content='text/html; charset=utf-8'>\n" +
                "\t\t<style type='text/css'>\n" +
                "\t#body{\n" +
                "\t\twidth: 100%;\n" +
                "\t\tmargin:0; padding:0;\n" +
                "\t\tfont-family: sans-serif;\n" +
                "\t\tmargin:0; padding:0;\n" +
                "\t}\n" +
                "\t#main{\n" +
                "\t\twidth: 100%;\n" +
                "\t\tmargin:0; padding:0;\n" +
                "\t\tfloat: top;\n" +
                "\t}\n" +
                "\t#upperLine{\n" +
                "\t\t-webkit-print-color-adjust: exact;\n" +
                "\t\twidth: 100%;\n" +
                "\t    height: 10px;\n" +
                "\t    border: 0;\n" +
                "\t    float: top;\n" +
                "\t    background: #808B96 !important;\n" +
                "\t}\n" +
                "\t#MainTopDiv{\n" +
                "\t\twidth: 100%;\n" +
                "\n" +
                "\t}\n" +
                "\t#TopOfTop{\n" +
                "\t\tfloat: inherit;\n" +
                "\t\tcolor: #585858 ! important;\n" +
                "\t}\n" +
                "\t#hr{\n" +
                "\t\tbackground: #e6e6e6;\n" +
                "\t\tmargin-top: 2px;\n" +
                "\t}\n" +
                "\t#topLeft{\n" +
                "\t\tfloat: left;\n" +
                "\t\theight: auto;\n" +
                "\t\tmargin-bottom:40px;\n" +
                "\t\twidth: auto;\n" +
                "\t\tmargin-left:25px;\n" +
                "\t\tmargin-top: 5px;\n" +
                "\t\tcolor: #585858 !important;\n" +
                "\t}\n" +
                "\t#topRight{\n" +
                "\t\tfloat: right;\n" +
                "\t\theight: auto;\n" +
                "\t\twidth: 40%;\n" +
                "\t\ttext-align: start;\n" +
                "\t\tmargin-bottom:40px;\n" +
                "\t\tmargin-right: 60px;\n" +
                "\t\tmargin-top: 5px;\n" +
                "\t\tcolor: #585858 !important;\n" +
                "\t\t\n" +
                "\t}\n" +
                "\t#topbottom{\n" +
                "\t\t\n" +
                "\t\tfloat: inherit;\n" +
                "\t\twidth: 70%;\n" +
                "\t\tcolor: #585858;\n" +
                "\t\tmargin-left: 10px;\n" +
                "\t\t\n" +
                "\t\t\n" +
                "\t}\n" +
                "\t#invDetailvarialbes{\n" +
                "\t-webkit-print-color-adjust: exact;\n" +
                "\t\tfloat: left;\n" +
                "\t\tmargin-top: 10px;\n" +
                "\t\tmargin-left: 10px;\n" +
                "\t\t\n" +
                "\t}\n" +
                "\t#InvDetailValues{\n" +
                "\t\tfloat: right;\n" +
                "\t\tmargin-top: 10px;\n" +
                "\t\tmargin-left: 10px;\n" +
                "\t}\n" +
                "\t#bottomDiv{\n" +
                "\t\t\t-webkit-print-color-adjust: exact;\n" +
                "\t\t\twidth: 100%;\n" +
                "\t\t\theight:20px;\n" +
                "\t\t\tfloat: left;\n" +
                "\t\t\tbackground: #EAECEE !important;\n" +
                "\t\t\tcolor: #585858 !important;\n" +
                "\t\t\tmargin-top: 18px;\n" +
                "\t}\n" +
                "\t#bottomdiv{\n" +
                "\t\t\t-webkit-print-color-adjust: exact;\n" +
                "\t\t\twidth:95%;\n" +
                "\t\t\theight:20px;\n" +
                "\t\t\tfloat: inherit;\n" +
                "\t\t\tpadding-top: 7px;\n" +
                "\t\t\tmargin-right:25px !important;\n" +
                "\t\t\tmargin-left:2%;\n" +
                "\t\t\tmargin-right:2%;\n" +
                "\t\t\tmargin-top: 25px;\n" +
                "\t\t\tbackground: #848484 !important;\n" +
                "\t\t\t\n" +
                "\t}#ItemValuesDesign{\n" +
                "\t\t\t-webkit-print-color-adjust: exact;\n" +
                "\t\t\twidth:95%;\n" +
                "\t\t\theight:auto;\n" +
                "\t\t\tfloat: left;\n" +
                "\t\t\tpadding-top:10px;\n" +
                "\t\t\tmargin-right:25px !important;\n" +
                "\t\t\tmargin-left:2%;\n" +
                "\t\t\tbackground: #E6E6E6 !important;\n" +
                "\t}\t\n" +
                "\t#HeadingRateValue{\n" +
                "\t\t \t-webkit-print-color-adjust: exact;\n" +
                "\t\t\twidth: 13%; \n" +
                "\t\t\tfont-size: 12px;\n" +
                "\t\t\tpadding-bottom: 10px;\n" +
                "\t\t\tcolor: #000000;\n" +
                "\t\t\tfloat: right;\n" +
                "\t\t\ttext-align: right;\n" +
                "\t\t\tpadding-right: 10px;\n" +
                "\t}\n" +
                "\t#DesValue{\n" +
                "\t\t-webkit-print-color-adjust: exact;\n" +
                "\t\tfloat: left;\n" +
                "\t\twidth:30%;\n" +
                "\t\tfont-size: 12px;\n" +
                "\t\tpadding-left: 5px;\n" +
                "\t\tpadding-bottom: 10px;\n" +
                "\t\tcolor: #000000 !important;\n" +
                "\t}\n" +
                "\t#INVDetailLeft{\n" +
                "\t\t\t-webkit-print-color-adjust: exact;\n" +
                "\t\t\tmargin-top: 10px;\n" +
                "\t\t\tfloat: left;\n" +
                "\t\t\twidth: 15%;\n" +
                "\t\t\tmargin-left:25px;\n" +
                "\t\t\tfont-size: 12px;\n" +
                "\t\t\tline-height: 20px;\n" +
                "\t\t\tcolor: #585858 !important;\n" +
                "\t}\t\n" +
                "\n" +
                "\t#PoAndInvNumber{\n" +
                "\t\t\t-webkit-print-color-adjust: exact;\n" +
                "\t\t\tfont-size:12px;\n" +
                "}\n" +
                "\t#INVDEtailRight{\n" +
                "\t\t\t-webkit-print-color-adjust: exact;\n" +
                "\t\t\tmargin-top: 20px;\n" +
                "\t\t\twidth: 22%;\n" +
                "\t\t\tline-height:20px;\n" +
                "\t\t\tfont-size: 12px;\n" +
                "\t\t\tmargin-left: 50px;\n" +
                "\t\t\tmargin-right: 40px;\t\n" +
                "\t\t\tcolor: #585858 !important;\n" +
                "\t\t\n" +
                "\t}\n" +
                "\t#ItemDetail{\n" +
                "\t\t-webkit-print-color-adjust: exact;\n" +
                "\t\twidth: 100%;\n" +
                "\t    height: 30px;\n" +
                "\t    float: inherit;\n" +
                "\t    background: #A5AEB8 !important;\n" +
                "\n" +
                "\n" +
                "\t}\n" +
                "\t#ItemValues{\n" +
                "\t\t-webkit-print-color-adjust: exact;\n" +
                "\t\tfloat: inherit; \n" +
                "\t\twidth: 100%;\n" +
                "\t\tmargin-right: 2px; \n" +
                "\t\tmargin-left: 10px;\t\t\t\n" +
                "\t\tcolor: #585858 !important;\n" +
                "\t\t\n" +
                "\t}\n" +
                "\t#InvValues{\n" +
                "\t\tfloat: right;\n" +
                "\t\tmargin-bottom: 20px;\n" +
                "\t\twidth: 25%;\n" +
                "\t\tmargin-right: 10px;\n" +
                "\t\tcolor: #848484 !important;\n" +
                "\t}\n" +
                "\t#Invoice{\n" +
                "\t\t-webkit-print-color-adjust: exact !important;\n" +
                "\t\tmargin-top: 40px;\n" +
                "\t\tmargin-left: 25px;\n" +
                "\t\tcolor: #000000;\n" +
                "\t\tfont-size:25px;\n" +
                "\t\t\n" +
                "\t}\n" +
                "\t#h5{\n" +
                "\t\t-webkit-print-color-adjust: exact !important;\n" +
                "\t\tfont-size: 16px;\n" +
                "\t\tcolor: #40464C !important;\n" +
                "\t\tline-height: 15px;\n" +
                "\t}\n" +
                "\t#FromAndTo{\n" +
                "\t\t\t-webkit-print-color-adjust: exact !important;\n" +
                "\t\t\tmargin-top: 12px; \n" +
                "\t\t\tmargin-bottom:12px;\n" +
                "\t\t\tfont-size:16px;\n" +
                "\t\t\tcolor: #000000 !important;\n" +
                "\t\t}\n" +
                "\n" +
                "\t#BussAndClientName{\n" +
                "\t\t\t-webkit-print-color-adjust: exact !important;\n" +
                "\t\t\tmargin-top: 13px; \n" +
                "\t\t\tmarginBottom: 25px;\n" +
                "\t\t\tfont-style:bold;\n" +
                "\t\t\tcolor: #2C3E50 !important;\n" +
                "\t\t\tfont-size: 15px;\n" +
                "\t\t}\n" +
                "\n" +
                "\t#Values{\n" +
                "\t\t-webkit-print-color-adjust: exact !important;\n" +
                "\t\t margin-top: 5px; \n" +
                "\t\t font-size:12px;\n" +
                "\t\t color: #2C3E50 !important;\n" +
                "\t\t}\n" +
                "\n" +
                "\t#BusinessEmail{\n" +
                "\t\t-webkit-print-color-adjust: exact !important;\n" +
                "\t\tmargin-top: 25px; \n" +
                "\t\tfont-size:12px;\n" +
                "\t\tcolor: #2C3E50 !important;\n" +
                "\t}\n" +
                "\n" +
                "\t#HrTagLine{\n" +
                "\t\t-webkit-print-color-adjust: exact !important;\n" +
                "\t\tfloat: inherit; \n" +
                "\t\twidth: 95%;  \n" +
                "\t\tbackground:#e6e6e6;\n" +
                "\t\tborder:1px;\n" +
                "\t\theight:1px;\n" +
                "\t\tmargin-left: 25px; \n" +
                "\t\tmargin-right: 40px;\n" +
                "\t\tmargin-top :40px; \n" +
                "\t}\n" +
                "\t#Headings{\n" +
                "\t\t-webkit-print-color-adjust: exact;\n" +
                "\t\twidth: 100%;\n" +
                "\t    height: 35px;\n" +
                "\t    font-size: 13px;\n" +
                "\t    background: #848484 !important;\n" +
                "\t}\n" +
                "\n" +
                "\t#DesHeadings{\n" +
                "\t\t-webkit-print-color-adjust: exact;\n" +
                "\t\tfloat: left;\n" +
                "\t\twidth: 30%;\n" +
                "\t\tpadding-left: 5px;\n" +
                "\t\tpadding-top: 10px;\n" +
                "\t\tcolor: #FFFFFF !important;\n" +
                "\n" +
                "\t}\n" +
                "\t#InvoiceNameDesign{\n" +
                "\t\t-webkit-print-color-adjust: exact !important;\n" +
                "\t\tfont-style:bold !important;\n" +
                "\t\tfloat:left;\n" +
                "\t}\n" +
                "\t#DescTittles{\n" +
                "\t\t-webkit-print-color-adjust: exact !important;\n" +
                "\t\tcolor:#FFFFFF !important;\n" +
                "\t\tmargin-left: 5px;\n" +
                "\t\tfont-size:12px;\n" +
                "\t\twidth:30%;\n" +
                "\t\tfloat:left;\n" +
                "\t}\n" +
                "\t#QuantityAndRate{\n" +
                "\t\t-webkit-print-color-adjust: exact !important;\n" +
                "\t\tfloat:right;\n" +
                "\t\twidth:13%;\n" +
                "\t\ttext-align:right;\n" +
                "\t\tfont-size:12px;\n" +
                "\t\tcolor:#FFFFFF !important;\n" +
                "\t\tmargin-right:10px;\n" +
                "\t}\n" +
                "\t#ItemNameValue{\n" +
                "\t\t-webkit-print-color-adjust: exact !important;\n" +
                "\t\tmargin-left: 5px;\n" +
                "\t\tfont-size:12px;\n" +
                "\t\twidth:30%;\n" +
                "\t\tfloat:left;\n" +
                "\t\t\n" +
                "\t}\n" +
                "\n" +
                "\t#QuantityAndRateValue{\n" +
                "\t\t\t-webkit-print-color-adjust: exact;\n" +
                "\t\t\twidth: 12%; \n" +
                "\t\t\tfont-size: 12px;\n" +
                "\t\t\tpadding-bottom: 10px;\n" +
                "\t\t\tcolor: #000000;\n" +
                "\t\t\tfloat: right;\n" +
                "\t\t\ttext-align: right;\n" +
                "\t\t\tpadding-right: 20px;\n" +
                "\t}\n" +
                "\t#AmountValueDesign{\n" +
                "\t\t-webkit-print-color-adjust: exact !important;\n" +
                "\t\tfloat:right;\n" +
                "\t\ttext-align:left;\n" +
                "\t\tfont-size:12px;\n" +
                "\t\tmargin-right:15px;\n" +
                "\t\t\n" +
                "\t}\n" +
                "\t#DiscountValDesign{\n" +
                "\t\t-webkit-print-color-adjust: exact !important;\n" +
                "\t\tfloat:right;\n" +
                "\t\ttext-align:left;\n" +
                "\t\tfont-size:12px;\n" +
                "\t\tmargin-right:30px;\n" +
                "\t\tpadding-right:15px;\n" +
                "\t}\n" +
                "\t#QuantityDesign{\n" +
                "\t\t-webkit-print-color-adjust: exact !important;\n" +
                "\t\tfloat:right;\n" +
                "\t\ttext-align:left;\n" +
                "\t\tfont-size:12px;\n" +
                "\t\tmargin-right:50px;\n" +
                "\t\t\n" +
                "\t\t}\n" +
                "\t#RateDesign{\n" +
                "\t\t-webkit-print-color-adjust: exact !important;\n" +
                "\t\tfloat:right;\n" +
                "\t\tfont-size:12px;\n" +
                "\t\ttext-align:left;\n" +
                "\t\tmargin-right:35px;\n" +
                "\t\tpadding-right:15px;\n" +
                "\t}\n" +
                "\t#Notes{\n" +
                "\t\t-webkit-print-color-adjust: exact !important;\n" +
                "\t\tfloat: left;\n" +
                "\t\tpadding-top: 20px;\n" +
                "\t\tmargin-left: 25px;\n" +
                "\t\twidth:40%;\n" +
                "\t\tcolor: #585858 !important;\n" +
                "\t}\n" +
                "\t#NotesTittle{\n" +
                "\t\t-webkit-print-color-adjust: exact !important;\n" +
                "\t\tfont-size: 13px;\n" +
                "\t\twidth: 15px;\n" +
                "\t\tcolor: #585858 !important;\n" +
                "\t\t\n" +
                "\t}\n" +
                "\t#NotesVal{\n" +
                "\t\t-webkit-print-color-adjust: exact !important;\n" +
                "\t\tfont-size: 12px;\n" +
                "\t\tfloat:left;\n" +
                "\t\tpadding-top: 10px;\n" +
                "\t\tcolor: #585858 !important;\n" +
                "\t}\n" +
                "\t#SubTotalVariables{\n" +
                "\t\t\t-webkit-print-color-adjust: exact !important;\n" +
                "\t\t\tfloat: left; \n" +
                "\t\t\tmargin-top:5px;\n" +
                "\t\t\ttext-align:right;\n" +
                "\t\t\tmargin-right:35px;\n" +
                "\t\t\tmargin-left:10%;\n" +
                "\t\t\twidth: 15%;\n" +
                "\t\t\t\n" +
                "\t\t}\n" +
                "\t#SubTotalTitDesign{\n" +
                "\t\t-webkit-print-color-adjust: exact !important;\n" +
                "\t\tfont-size:12px;\n" +
                "\t\tmarginLeft:30px;\n" +
                "\t\tpadding-top:10px;\n" +
                "\t\tfont-style: bold;\n" +
                "\t\t\n" +
                "\t}\n" +
                "\t#DiscountAndTaxDesign{\n" +
                "\t\t-webkit-print-color-adjust: exact !important;\n" +
                "\t\tfont-size:12px;\n" +
                "\t\tpadding-top:5px;\n" +
                "\t\tcolor: #585858 !important;\n" +
                "\n" +
                "\t}\n" +
                "\t#TotalDesign{\n" +
                "\t\t-webkit-print-color-adjust: exact !important;\n" +
                "\t\tfont-size:12px;\n" +
                "\t\tpadding-top:10px;\n" +
                "\t}\n" +
                "\t#BalanceDueDesign{\n" +
                "\t\t-webkit-print-color-adjust: exact !important;\n" +
                "\t\tfont-size:13px;\n" +
                "\t\tpadding-top:5px;\n" +
                "\t\tfont-style: bold;\n" +
                "\t}\n" +
                "\t#SubAndTotalAmount{\n" +
                "\t\t-webkit-print-color-adjust: exact !important;\n" +
                "\t\tfloat: right;\n" +
                "\t\ttext-align:right;\n" +
                "\t \twidth: 15%;\n" +
                "\t \tmargin-top:5px;\n" +
                "\t\tpadding-bottom: 3px;\n" +
                "\t\tpadding-right:40px;\n" +
                "\t}\n" +
                "\t#hrItems{\n" +
                "\t-webkit-print-color-adjust: exact !important;\n" +
                "\tfloat:left; \n" +
                "\tbackground:#FFFFFF !important;\n" +
                "}\n" +
                "\n" +
                "\t#LogoDesign{\n" +
                "\t-webkit-print-color-adjust: exact !important;\n" +
                "\t\tfloat: inherit;\n" +
                "\t\twidth:10%;\n" +
                "\t\t height:10%;\n" +
                "\t\t margin-left: 25px;\t\n" +
                "\t\t margin-bottom: 25px;\t\n" +
                "\t}\n" +
                "\n" +
                "\t@page {\n" +
                "\t   \t padding:0;\n" +
                "\t   \t margin:0;\n" +
                "\t\t}\n" +
                "\n" +
                "</style>\n" +
                "\n" +
                "</HEAD>\n" +
                "\n" +
                "<BODY DIR='LTR' id='body'>\n" +
                "<div>";

        // Built from constant literals only, so every call returns identical text that does not
        // depend on the invoice data.
        return styleSheet;
    }







}
