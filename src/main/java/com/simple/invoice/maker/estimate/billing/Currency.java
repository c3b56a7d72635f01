/*
 * Shows a searchable list of currencies and saves the one the user taps as the invoice currency.
 * onCreate takes the fixed table from buildCurrencyList, marks the row whose id equals the id
 * already held in InvoicePrefs, gives the rows to CurrencyAdapter, then attaches the row click
 * handler and the search box listener. Each edit in the search box sends the trimmed text to the
 * adapter's filter. A tap writes the row's symbol and id to InvoicePrefs, then closes the screen
 * with RESULT_OK and an Intent that carries no extras, so the caller must read the choice back
 * from InvoicePrefs rather than from the result data.
 */
package com.simple.invoice.maker.estimate.billing;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.invoice2.InvoicePrefs;
import app.invoice2.RecyclerItemClickListener;

import invoice.ui.adapter.CurrencyAdapter;

import java.util.ArrayList;
import java.util.List;

import listener.OnItemClickListener;
import model.Currency2;

/**
 * The activity is its own TextWatcher, so the search field can be registered with
 * addTextChangedListener(this). Only onTextChanged does any work; the other two callbacks are
 * empty because the interface requires them.
 */
public class Currency extends AppCompatActivity implements  TextWatcher {

    Toolbar toolbar;
    /**
     * The search box whose text drives the adapter filter through onTextChanged.
     */
    EditText searchEditText;
    RecyclerView recyclerView;
    /**
     * The rows handed to the adapter. onCreate creates it empty, then appends every entry from
     * buildCurrencyList after setting each entry's selected flag.
     */
    ArrayList<Currency2> countries;
    LinearLayoutManager layoutManager;
    /**
     * The adapter built over countries. Both the click handler and the search go through this
     * field, so it has to be assigned before either listener can fire.
     */
    CurrencyAdapter adapter;
    Currency2 currency;

    /**
     * Turns a tap on a row into a saved selection. The handler reads the adapter field when a tap
     * happens, so this must be called after adapter is set; onCreate calls it near the end, after
     * setAdapter and after the rows are filled.
     */
    private void setupItemClicks() {
        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(Currency.this, recyclerView, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Save the chosen currency and return to the caller
                        Currency2 clickedItem = adapter.currencies.get(position);
                        // The row is taken from adapter.currencies, the adapter's own list, not
                        // from countries, so position indexes what the adapter currently holds.
                        // The id is what onCreate matches against the next time the screen opens,
                        // and the symbol is saved alongside it. For example, tapping the Indian
                        // Rupee row stores "₹" and "R011".
                        new InvoicePrefs(getApplicationContext()).setCurrencySymbol(clickedItem.getSymbol());
                        new InvoicePrefs(getApplicationContext()).setCurrencyId(clickedItem.getId());
                        // Only the tapped row's flag is flipped; other rows keep theirs. A tap on
                        // the row that is already selected turns its flag off, while the id and
                        // symbol written above stay saved.
                        clickedItem.setSelected(!clickedItem.selected);
                        adapter.notifyDataSetChanged();
                        // The Intent has no extras, so RESULT_OK only tells the caller that a
                        // choice was made.
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        // The screen closes after a single tap, with no separate confirm step.
                        finish();
                    }
                    // OnItemClickListener requires this callback, but long presses do nothing
                    // here.
                    @Override
                    public void onItemLongClick(View view, int position) {
                    }
                })
        );
    }
    /**
     * Returns a new list on each call, holding the fixed currency table in display order. Every
     * entry is built with an id string, a flag image address, a name, a symbol and a selected flag
     * of false; onCreate sets the real selected flags afterwards. The id strings are compared
     * exactly in onCreate, so changing an entry's id means a user who saved the old id no longer
     * gets a marked row.
     */
    public List<Currency2> buildCurrencyList() {
        ArrayList<Currency2> countries = new ArrayList<>();
        // Ids are written as strings such as "R001", and that exact string, leading zeros
        // included, is what gets saved and compared later.
        countries.add(new Currency2("R001", "https://static.flags.example/Currency-Flags/united_states.png", "United States dollar", "$", false));
        countries.add(new Currency2("R002", "https://static.flags.example/Currency-Flags/united_kingdom.png", "Pound", "£", false));
        countries.add(new Currency2("R003", "https://static.flags.example/Currency-Flags/european_union.png", "Euro", "€", false));
        countries.add(new Currency2("R004", "https://static.flags.example/Currency-Flags/vietnam.png", "Vietnamese Dong", "₫", false));
        countries.add(new Currency2("R005", "https://static.flags.example/Currency-Flags/china.png", "Yuan", "¥", false));
        countries.add(new Currency2("R006", "https://static.flags.example/Currency-Flags/japan.png", "Yen", "¥", false));
        countries.add(new Currency2("R007", "https://static.flags.example/Currency-Flags/brazil.png", "Brazilian Real", "R$", false));
        countries.add(new Currency2("R008", "https://static.flags.example/Currency-Flags/russia.png", "Rubles", "₽", false));
        countries.add(new Currency2("R009", "https://static.flags.example/Currency-Flags/south_korea.png", "Won", "₩", false));
        countries.add(new Currency2("R010", "https://static.flags.example/Currency-Flags/thailand.png", "Baht", "฿", false));
        countries.add(new Currency2("R011", "https://static.flags.example/Currency-Flags/india.png", "Indian Rupee", "₹", false));
        countries.add(new Currency2("R012", "https://static.flags.example/Currency-Flags/belgium.png", "Belgium Francs", "€", false));
        countries.add(new Currency2("R013", "https://static.flags.example/Currency-Flags/denmark.png", "Kroner", "kr", false));
        countries.add(new Currency2("R014", "https://static.flags.example/Currency-Flags/sweden.png", "Swedish Krona", "kr", false));
        countries.add(new Currency2("R015", "https://static.flags.example/Currency-Flags/poland.png", "Polish Zloty", "zł", false));
        countries.add(new Currency2("R016", "https://static.flags.example/Currency-Flags/hungary.png", "hungary Forint", "ft", false));
        countries.add(new Currency2("R017", "https://static.flags.example/Currency-Flags/norway.png", "Norwegian Krone", "kr", false));
        countries.add(new Currency2("R018", "https://static.flags.example/Currency-Flags/algeria.png", "Algerian Dinar", "د.ج", false));
        countries.add(new Currency2("R019", "https://static.flags.example/Currency-Flags/australia.png", "Australian Dollar", "AU$", false));
        countries.add(new Currency2("R020", "https://static.flags.example/Currency-Flags/azerbaijan.png", "Azerbaijan Manats", "₼", false));
        countries.add(new Currency2("R021", "https://static.flags.example/Currency-Flags/argentina.png", "Argentine Peso", "$", false));
        countries.add(new Currency2("R022", "https://static.flags.example/Currency-Flags/bangladesh.png", "Bangladeshi Taka", "৳", false));
        countries.add(new Currency2("R023", "https://static.flags.example/Currency-Flags/bolivia.png", "Boliviano", "$b", false));
        countries.add(new Currency2("R024", "https://static.flags.example/Currency-Flags/bulgaria.png", "Bulgarian Lev", "Лв", false));
        countries.add(new Currency2("R025", "https://static.flags.example/Currency-Flags/canada.png", "Canadian Dollar", "C$", false));
        countries.add(new Currency2("R026", "https://static.flags.example/Currency-Flags/costa_rica.png", "Costa Rican Colón", "₡", false));
        countries.add(new Currency2("R027", "https://static.flags.example/Currency-Flags/croatia.png", "Croatian Kuna", "kn", false));
        countries.add(new Currency2("R028", "https://static.flags.example/Currency-Flags/chile.png", "Chilean Peso", "$", false));
        countries.add(new Currency2("R029", "https://static.flags.example/Currency-Flags/colombia.png", "Colombian Peso", "COL$", false));
        countries.add(new Currency2("R030", "https://static.flags.example/Currency-Flags/czech_republic.png", "Czech Koruna", "Kč", false));
        countries.add(new Currency2("R031", "https://static.flags.example/Currency-Flags/honduras.png", "Lempira", "L", false));
        countries.add(new Currency2("R033", "https://static.flags.example/Currency-Flags/mexico.png", "Mexican Peso", "Mex$", false));
        countries.add(new Currency2("R034", "https://static.flags.example/Currency-Flags/nigeria.png", "Nigerian Naira", "₦", false));
        countries.add(new Currency2("R035", "https://static.flags.example/Currency-Flags/niue.png", "New Zealand Dollar", "NZ$", false));
        countries.add(new Currency2("R036", "https://static.flags.example/Currency-Flags/hong_kong.png", "Hong Kong Dollar", "HK$", false));
        countries.add(new Currency2("R037", "https://static.flags.example/Currency-Flags/laos.png", "lao kip", "₭", false));
        countries.add(new Currency2("R038", "https://static.flags.example/Currency-Flags/kenya.png", "Kenyan Shilling", "Ksh", false));
        countries.add(new Currency2("R039", "https://static.flags.example/Currency-Flags/dominican_republic.png", "Dominican Peso", "RD$", false));
        countries.add(new Currency2("R040", "https://static.flags.example/Currency-Flags/ghana.png", "Cedi", "GH₵", false));
        countries.add(new Currency2("R041", "https://static.flags.example/Currency-Flags/israel.png","New Israeli Sheqel","₪",false));
        countries.add(new Currency2("R042", "https://static.flags.example/Currency-Flags/indonesia.png","Rupiah","Rp",false));
        countries.add(new Currency2("R045", "https://static.flags.example/Currency-Flags/kyrgyzstan.png", " Kyrgyzstan Som", "Som", false));
        countries.add(new Currency2("R046", "https://static.flags.example/Currency-Flags/latvia.png","Latvian Lats","Ls",false));
        countries.add(new Currency2("R047", "https://static.flags.example/Currency-Flags/lithuania.png", "Lithuanian Litas", "Lt", false));
        countries.add(new Currency2("R048", "https://static.flags.example/Currency-Flags/macedonia.png", "Macedonian Denar", "ден", false));
        countries.add(new Currency2("R049", "https://static.flags.example/Currency-Flags/mozambique.png", "Mozambican Metical", "MT", false));
        countries.add(new Currency2("R050", "https://static.flags.example/Currency-Flags/malaysia.png", "Malaysian Ringgit", "RM", false));
        countries.add(new Currency2("R051", "https://static.flags.example/Currency-Flags/netherlands.png","Netherlands Antilles Guilder","NAƒ",false));
        countries.add(new Currency2("R052", "https://static.flags.example/Currency-Flags/taiwan.png","New Taiwan Dollar","NT$",false));
        countries.add(new Currency2("R053", "https://static.flags.example/Currency-Flags/nicaragua.png","Nicaraguan Córdoba","C$",false));
        countries.add(new Currency2("R054", "https://static.flags.example/Currency-Flags/nepal.png","Nepalese Rupee","NRs.",false));
        countries.add(new Currency2("R056", "https://static.flags.example/Currency-Flags/panama.png","Panamanian Balboa","B/.",false));
        countries.add(new Currency2("R057", "https://static.flags.example/Currency-Flags/philippines.png","Philippine Peso","₱",false));
        countries.add(new Currency2("R058", "https://static.flags.example/Currency-Flags/paraguay.png", "Paraguayan Guarani", "Gs", false));
        countries.add(new Currency2("R059", "https://static.flags.example/Currency-Flags/peru.png","Peruvian (Nuevo) Sol","S/.",false));
        countries.add(new Currency2("R060", "https://static.flags.example/Currency-Flags/qatar.png","Qatari Rial","QR",false));
        countries.add(new Currency2("R061", "https://static.flags.example/Currency-Flags/romania.png"," Romania Leu","lei",false));
        countries.add(new Currency2("R062", "https://static.flags.example/Currency-Flags/trinidad.png","Trinidad and Tobago Dollar","TT$",false));
        countries.add(new Currency2("R063", "https://static.flags.example/Currency-Flags/turkey.png","Yeni Türk Liras","TL.",false));
        countries.add(new Currency2("R064", "https://static.flags.example/Currency-Flags/tunisia.png","Tunisian Dinar","DT",false));
        countries.add(new Currency2("R065", "https://static.flags.example/Currency-Flags/ukraine.png", "Ukrainian Hryvnia", "₴", false));
        countries.add(new Currency2("R066", "https://static.flags.example/Currency-Flags/uruguay.png","Uruguayan Peso","$U",false));
        countries.add(new Currency2("R067", "https://static.flags.example/Currency-Flags/united_arab_emirates.png","UAE Dirham","AED",false));
        countries.add(new Currency2("R068", "https://static.flags.example/Currency-Flags/venezuela.png","Venezuelan Bolívar","Bs",false));
        countries.add(new Currency2("R069", "https://static.flags.example/Currency-Flags/kazakhstan.png", "Tenge", "₸", false));
        countries.add(new Currency2("R070", "https://static.flags.example/Currency-Flags/serbia.png", "Serbian Dinar", "din.", false));
        countries.add(new Currency2("R071", "https://static.flags.example/Currency-Flags/saudi_arabia.png", "Saudi Riyal", "SR", false));
        countries.add(new Currency2("R72", "https://static.flags.example/Currency-Flags/slovakia.png","Slovak Koruna","SKK",false));
        countries.add(new Currency2("R073", "https://static.flags.example/Currency-Flags/south_africa.png","South Africa Rand","R",false));
        countries.add(new Currency2("R074", "https://static.flags.example/Currency-Flags/singapore.png","Singapore Dollar","S$",false));
        countries.add(new Currency2("R075", "https://static.flags.example/Currency-Flags/sri_lanka.png","Sri Lanka Rupee","Rs",false));
        countries.add(new Currency2("R076", "https://static.flags.example/Currency-Flags/zambia.png", "Zambian Kwacha", "ZK", false));
        countries.add(new Currency2("R077", "https://static.flags.example/Currency-Flags/lebanon.png","Lebanese Pound","LBP",false));
        countries.add(new Currency2("R078", "https://static.flags.example/Currency-Flags/kuwait.png","Kuwaiti Dinar","K.D",false));
        countries.add(new Currency2("R079", "https://static.flags.example/Currency-Flags/afghanistan.png","Afghan Afghani","AFN",false));
        countries.add(new Currency2("R080", "https://static.flags.example/Currency-Flags/albania.png","Albanian Lek","ALL",false));
        countries.add(new Currency2("R081", "https://static.flags.example/Currency-Flags/angola.png","Angolan Kwanza","AOA",false));
        countries.add(new Currency2("R082", "https://static.flags.example/Currency-Flags/anguilla.png", "East Caribbean Dollar", "EC$", false));
        countries.add(new Currency2("R083", "https://static.flags.example/Currency-Flags/armenia.png", "Armenian Dram", "AMD", false));
        countries.add(new Currency2("R084", "https://static.flags.example/Currency-Flags/aruba.png", "Aruban Florin", "ƒ", false));
        countries.add(new Currency2("R085", "https://static.flags.example/Currency-Flags/bahamas.png", "Bahamian Dollar", "B$", false));
        countries.add(new Currency2("R086", "https://static.flags.example/Currency-Flags/bahrain.png","Bahraini Dinar","BHD",false));
        countries.add(new Currency2("R087", "https://static.flags.example/Currency-Flags/barbados.png", "Barbados Dollar", "Bds$", false));
        countries.add(new Currency2("R088", "https://static.flags.example/Currency-Flags/belize.png", "Belize Dollar", "BZ$", false));
        countries.add(new Currency2("R089", "https://static.flags.example/Currency-Flags/niger.png", "West African CFA Franc", "CFA", false));
        countries.add(new Currency2("R090", "https://static.flags.example/Currency-Flags/bermuda.png", "Bermudian Dollar", "BD$", false));
        countries.add(new Currency2("R091", "https://static.flags.example/Currency-Flags/bhutan.png", "Bhutanese Ngultrum", "Nu.", false));
        countries.add(new Currency2("R092", "https://static.flags.example/Currency-Flags/bosnia_and_herzegovina.png","Bosnia and Herzegovina Convertible Mark","KM",false));
        countries.add(new Currency2("R093", "https://static.flags.example/Currency-Flags/botswana.png","Pula","P",false));
        countries.add(new Currency2("R094", "https://static.flags.example/Currency-Flags/brunei.png","Brunei Dollar","B$",false));
        countries.add(new Currency2("R095", "https://static.flags.example/Currency-Flags/burundi.png","Burundi Franc","FBu",false));
        countries.add(new Currency2("R096", "https://static.flags.example/Currency-Flags/cambodia.png","Cambodian Riel\u00a0","KHR",false));
        countries.add(new Currency2("R097", "https://static.flags.example/Currency-Flags/cape_verde.png","Cape Verde Escudo","Esc",false));
        countries.add(new Currency2("R098", "https://static.flags.example/Currency-Flags/cayman_islands.png","Cayman Islands Dollar","KY$",false));
        countries.add(new Currency2("R099", "https://static.flags.example/Currency-Flags/comoros.png","Comoro Franc","KMF",false));
        countries.add(new Currency2("R100", "https://static.flags.example/Currency-Flags/democratic_republic_of_congo.png","Franc Congolais","₣",false));
        countries.add(new Currency2("R101", "https://static.flags.example/Currency-Flags/cuba.png","Cuban Peso","₱",false));
        countries.add(new Currency2("R102", "https://static.flags.example/Currency-Flags/djibouti.png","Djibouti Franc","Fdj",false));
        countries.add(new Currency2("R103", "https://static.flags.example/Currency-Flags/egypt.png","Egyptian Pound","£",false));
        countries.add(new Currency2("R104", "https://static.flags.example/Currency-Flags/central_african_republic.png","Central African CFA franc","FCFA",false));
        countries.add(new Currency2("R105", "https://static.flags.example/Currency-Flags/eritrea.png","Nakfa","Nfa",false));
        countries.add(new Currency2("R106", "https://static.flags.example/Currency-Flags/estonia.png","Estonian Kroon","kr",false));
        countries.add(new Currency2("R107", "https://static.flags.example/Currency-Flags/ethiopia.png","Ethiopian Birr","Br",false));
        countries.add(new Currency2("R108", "https://static.flags.example/Currency-Flags/falkland_islands.png","Falkland Islands pound","£",false));
        countries.add(new Currency2("R109", "https://static.flags.example/Currency-Flags/fiji.png","Fiji Dollar","FJ$",false));
        countries.add(new Currency2("R110", "https://static.flags.example/Currency-Flags/french_polynesia.png","CFP Franc","₣",false));
        countries.add(new Currency2("R111", "https://static.flags.example/Currency-Flags/gambia.png","Dalasi","D",false));
        countries.add(new Currency2("R112", "https://static.flags.example/Currency-Flags/georgia.png","Lari","GEL",false));
        countries.add(new Currency2("R113", "https://static.flags.example/Currency-Flags/gibraltar.png","Gibraltar Pound","£",false));
        countries.add(new Currency2("R114", "https://static.flags.example/Currency-Flags/guatemala.png","Quetzal","Q",false));
        countries.add(new Currency2("R115", "https://static.flags.example/Currency-Flags/guinea.png","Guinea Franc","FG",false));
        countries.add(new Currency2("R116", "https://static.flags.example/Currency-Flags/guyana.png","Guyana Dollar","GY$",false));
        countries.add(new Currency2("R117", "https://static.flags.example/Currency-Flags/haiti.png","Haitian Gourde","G",false));
        countries.add(new Currency2("R118", "https://static.flags.example/Currency-Flags/iceland.png","Iceland Krona","kr",false));
        countries.add(new Currency2("R119", "https://static.flags.example/Currency-Flags/iraq.png","Iraqi Dinar","IQD",false));
        countries.add(new Currency2("R120", "https://static.flags.example/Currency-Flags/jamaica.png", "Jamaican Dollar", "J$", false));
        countries.add(new Currency2("R121", "https://static.flags.example/Currency-Flags/north_korea.png","North Korean Won","₩",false));
        countries.add(new Currency2("R122", "https://static.flags.example/Currency-Flags/lesotho.png","Loti","M",false));
        countries.add(new Currency2("R123", "https://static.flags.example/Currency-Flags/liberia.png","Liberian Dollar","L$",false));
        countries.add(new Currency2("R124", "https://static.flags.example/Currency-Flags/libya.png","Lybian Dinar","LD",false));
        countries.add(new Currency2("R125", "https://static.flags.example/Currency-Flags/macao.png","Macanese Pataca","MOP$",false));
        countries.add(new Currency2("R126", "https://static.flags.example/Currency-Flags/madagascar.png","Malagasy Franc","Ar",false));
        countries.add(new Currency2("R127", "https://static.flags.example/Currency-Flags/malawi.png","Kwacha","MK",false));
        countries.add(new Currency2("R128", "https://static.flags.example/Currency-Flags/maldives.png","Rufiyaa","Rf",false));
        countries.add(new Currency2("R129", "https://static.flags.example/Currency-Flags/mauritania.png","Ouguiya","UM",false));
        // This symbol starts with a space, and the string is saved to InvoicePrefs as written when
        // the row is tapped.
        countries.add(new Currency2("R130", "https://static.flags.example/Currency-Flags/mauritius.png","Mauritius Rupee"," ₨.",false));
        countries.add(new Currency2("R131", "https://static.flags.example/Currency-Flags/moldova.png","Moldovan Leu","MDL",false));
        countries.add(new Currency2("R132", "https://static.flags.example/Currency-Flags/mongolia.png","Mongolia Tughrik","₮",false));
        countries.add(new Currency2("R133", "https://static.flags.example/Currency-Flags/mozambique.png","Mozambican Metical","MTn",false));
        countries.add(new Currency2("R134", "https://static.flags.example/Currency-Flags/myanmar.png","Burmese Kyat","K",false));
        countries.add(new Currency2("R135", "https://static.flags.example/Currency-Flags/pakistan.png","Pakistan Rupee","₨.",false));
        countries.add(new Currency2("R136", "https://static.flags.example/Currency-Flags/papua_new_guinea.png","Papua New Guinean Kina","K",false));
        countries.add(new Currency2("R137", "https://static.flags.example/Currency-Flags/rwanda.png","Rwanda Franc","R₣",false));
        countries.add(new Currency2("R138", "https://static.flags.example/Currency-Flags/sao_tome.png","Dobra","Db",false));
        countries.add(new Currency2("R139", "https://static.flags.example/Currency-Flags/seychelles.png","Seychelles Rupee","SR",false));
        countries.add(new Currency2("R140", "https://static.flags.example/Currency-Flags/sierra_leone.png","Leone","Le",false));
        countries.add(new Currency2("R141", "https://static.flags.example/Currency-Flags/solomon_islands.png","Solomon Islands Dollar","Si$",false));
        countries.add(new Currency2("R142", "https://static.flags.example/Currency-Flags/somalia.png","Somali Shilling","Sh.",false));
        countries.add(new Currency2("R143", "https://static.flags.example/Currency-Flags/sudan.png","South Sudanese pound","SS£",false));
        countries.add(new Currency2("R144", "https://static.flags.example/Currency-Flags/suriname.png","Suriname Guilder","$",false));
        countries.add(new Currency2("R145", "https://static.flags.example/Currency-Flags/swaziland.png","Lilangeni","E",false));
        countries.add(new Currency2("R146", "https://static.flags.example/Currency-Flags/syria.png","Syrian Pound","SYP",false));
        countries.add(new Currency2("R147", "https://static.flags.example/Currency-Flags/tajikistan.png","Somoni","TJS",false));
        countries.add(new Currency2("R148", "https://static.flags.example/Currency-Flags/tanzania.png","Tanzanian Shilling","TZS",false));
        countries.add(new Currency2("R149", "https://static.flags.example/Currency-Flags/turkmenistan.png","Manat","m",false));
        countries.add(new Currency2("R150", "https://static.flags.example/Currency-Flags/uganda.png","Uganda Shilling","USh",false));
        countries.add(new Currency2("R151", "https://static.flags.example/Currency-Flags/uzbekistan.png","Uzbekistan Sum","UZS",false));
        countries.add(new Currency2("R152", "https://static.flags.example/Currency-Flags/vanuatu.png","Vanuatu Vatu","VT",false));
        countries.add(new Currency2("R153", "https://static.flags.example/Currency-Flags/venezuela.png","Venezuelan Bolívar", "Bs",false));
        countries.add(new Currency2("R154", "https://static.flags.example/Currency-Flags/samoa.png","Tala","WS$",false));
        countries.add(new Currency2("R155", "https://static.flags.example/Currency-Flags/yemen.png","Yemeni Rial","YER",false));
        countries.add(new Currency2("R156", "https://static.flags.example/Currency-Flags/zimbabwe.png", "Zimbabwe Dollar", "Z$", false));
        countries.add(new Currency2("R157", "https://static.flags.example/Currency-Flags/belarus.png","Belarusian Ruble","Br",false));
        // The caller owns the returned list. onCreate only iterates over it and appends its
        // entries to countries.
        return countries;
    }

    /**
     * The steps run in this order: layout, toolbar, adapter attached to an empty list, rows
     * filled, then listeners. Because the listeners are attached last, no filter call or click can
     * run before the rows are in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_currency);
        // Clears the window's background drawable, so the window itself draws no background behind
        // the layout.
        getWindow().setBackgroundDrawable(null);
        countries = new ArrayList<>();
        // Both views are looked up in activity_currency. The toolbar is used on the next lines, so
        // it has to exist in that layout.
        toolbar = findViewById(R.id.currencyTool_id);
        searchEditText  = findViewById(R.id.SearchEditText);
        // The title color and text are set on the toolbar before setSupportActionBar hands it over
        // as the action bar.
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle(getString(R.string.currency));
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, hence the check. Enabling home-as-up shows the back
        // arrow, and a press on it reaches onOptionsItemSelected as android.R.id.home.
        if(getSupportActionBar()!=null){
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        currency = new Currency2();

        // LinearLayoutManager built with only a context lays the rows out vertically.
        layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView = findViewById(R.id.countryRecycler_id);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is built around the still-empty countries list. Rows are added below, and
        // adapter.notifyDataSetChanged() runs only once the loop has finished.
        adapter = new CurrencyAdapter(this,countries);
        recyclerView.setAdapter(adapter);

        // Mark the currency that is currently saved as selected
        List<Currency2> resultList = buildCurrencyList();
        // Each row's flag is set explicitly either way, so every row's final state comes from this
        // loop alone and not from the value it was built with. For example, with "R003" saved,
        // only the Euro row ends up selected and every other row is false.
        for (Currency2 country  : resultList) {
            // A new InvoicePrefs is created and the saved id is read again for each row.
            String savedCurrencyId  = new InvoicePrefs(getApplicationContext()).getCurrencyId();
            // Matching is by id only, as an exact, case-sensitive string comparison. Symbols
            // cannot identify a row because several entries share one: "$" is used by R001, R021,
            // R028 and R144, and "kr" by five entries. savedCurrencyId must not be null, since equals
            // is called on it. If the saved id matches no entry, no row is marked.
            if (savedCurrencyId.equals(country.getId())){
                country.setSelected(true);
            }else{
                country.setSelected(false);
            }
            // Rows are appended in table order, so the list shows currencies in
            // buildCurrencyList's order.
            countries.add(country);

        }

        adapter.notifyDataSetChanged();

        // Both listeners are attached only after the list is filled and the adapter has been
        // notified.
        setupItemClicks();
        searchEditText.addTextChangedListener(this);
    }
    /**
     * Returns true for every menu item, which marks each one as handled. Only home does anything:
     * it calls finish without setResult, so the caller receives RESULT_CANCELED and nothing on
     * this screen has written to InvoicePrefs.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        // Compares against the framework id android.R.id.home, not an app resource, because that
        // is the id the up arrow reports.
        if(itemId==android.R.id.home) {
            finish();
        }
        return true;
    }

    /**
     * Required by TextWatcher; filtering is done in onTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Runs on each edit of the search box. It reads the full current text from searchEditText
     * instead of the s argument, then trims leading and trailing spaces, so "  euro " and "euro"
     * send the same query. A cleared field sends the empty string.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // getFilter is called again on every change. The matching rules used on the query
            // belong to CurrencyAdapter.
            adapter.getFilter().filter(searchEditText.getText().toString().trim());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Required by TextWatcher; nothing needs doing after the text changes.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }
}
