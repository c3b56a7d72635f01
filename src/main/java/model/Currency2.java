/*
 * One row of a currency picker, built through the five-argument constructor and filtered by name
 * in CurrencyAdapter.
 */
package model;

/**
 * One entry of the currency list: id, flag image address, name, symbol and whether it is the
 * saved currency.
 */
public class Currency2 {
    String id, flag, name, symbol;
    /**
     * The only field that changes after construction: it is public and also has accessors, while
     * the four strings have getters but no setters.
     */
    public boolean selected;

    /**
     * Leaves every string null and selected false.
     */
    public Currency2() {
    }

    public Currency2(String id, String flag, String name, String symbol, boolean selected) {
        this.id = id;
        this.flag = flag;
        this.name = name;
        this.symbol = symbol;
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public String getFlag() {
        return flag;
    }

    public String getName() {
        return name;
    }

    public String getSymbol() {
        return symbol;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
