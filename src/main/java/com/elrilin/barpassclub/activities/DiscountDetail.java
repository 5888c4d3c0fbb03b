/*
 * Shows a week of promotions as seven collapsible rows, one per weekday, each with a discount
 * label and a list of that day's promotions. onCreate reads the promotion list from the launching
 * intent and sorts it into seven buckets by getDayOfWeek. It gives each bucket an adapter and a
 * summary label through fillViewDiscount, then opens IndiqueBanner on top. A tap on a row reaches
 * onViewClicked, which first expands the tapped row with expandView and then calls closeRow(int)
 * to collapse the others or to toggle the same row shut. lastViewClickId is the only state carried
 * from one tap to the next.
 */
package com.elrilin.barpassclub.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.activities.menu.IndiqueBanner;
import com.elrilin.barpassclub.adapters.ItemDescontoAdapter;
import com.elrilin.barpassclub.model.Day_of_Week;
import com.elrilin.barpassclub.model.Promotion;
import com.elrilin.barpassclub.utils.CustomCalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class DiscountDetail extends BaseActivity{

    /**
     * Filled by ButterKnife.bind in onCreate and null before that; each day row has a container,
     * an icon, a day name, a discount label, a background image and a list.
     */
    @BindView(R.id.my_toolbar)
    Toolbar myToolbar;
    @BindView(R.id.containerSegundaDesconto)
    LinearLayout containerSegunda;
    @BindView(R.id.ivIconSegunda)
    ImageView iconSegunda;
    @BindView(R.id.tvMonday)
    TextView tvSegunda;
    @BindView(R.id.tvDiscountSegunda)
    TextView tvDiscountSegunda;
    /**
     * Background image of the Segunda row; the other six rows use the background-prefixed names
     * for the same role.
     */
    @BindView(R.id.viewColor1)
    ImageView viewColor1;
    @BindView(R.id.recyclerSegunda)
    RecyclerView listaSegunda;
    @BindView(R.id.containerTercaDesconto)
    LinearLayout containerTerca;
    @BindView(R.id.ivIconTerca)
    ImageView iconTerca;
    @BindView(R.id.tvTerca)
    TextView tvTerca;
    @BindView(R.id.tvDiscountTerca)
    TextView tvDiscountTerca;
    @BindView(R.id.viewColor2)
    ImageView backgroundTerca;
    @BindView(R.id.recyclerTerca)
    RecyclerView listaTerca;
    @BindView(R.id.containerQuartaDesconto)
    LinearLayout containerQuarta;
    @BindView(R.id.ivIconQuarta)
    ImageView iconQuarta;
    @BindView(R.id.tvQuarta)
    TextView tvQuarta;
    @BindView(R.id.tvDiscountQuarta)
    TextView tvDiscountQuarta;
    @BindView(R.id.viewColor3)
    ImageView backgroundQuarta;
    @BindView(R.id.recyclerQuarta)
    RecyclerView listaQuarta;
    @BindView(R.id.containerQuintaDesconto)
    LinearLayout containerQuinta;
    @BindView(R.id.ivIconQuinta)
    ImageView iconQuinta;
    @BindView(R.id.tvQuinta)
    TextView tvQuinta;
    @BindView(R.id.tvDiscountQuinta)
    TextView tvDiscountQuinta;
    @BindView(R.id.viewColor4)
    ImageView backgroundQuinta;
    @BindView(R.id.recyclerQuinta)
    RecyclerView listaQuinta;
    @BindView(R.id.containerSextaDesconto)
    LinearLayout containerSexta;
    @BindView(R.id.ivIconSexta)
    ImageView iconSexta;
    @BindView(R.id.tvSexta)
    TextView tvSexta;
    @BindView(R.id.tvDiscountSexta)
    TextView tvDiscountSexta;
    @BindView(R.id.viewColor5)
    ImageView backgroundSexta;
    @BindView(R.id.recyclerSexta)
    RecyclerView listaSexta;
    @BindView(R.id.containerSabadoDesconto)
    LinearLayout containerSabado;
    @BindView(R.id.ivIconSabado)
    ImageView iconSabado;
    @BindView(R.id.tvSabado)
    TextView tvSabado;
    @BindView(R.id.tvDiscountSabado)
    TextView tvDiscountSabado;
    @BindView(R.id.viewColor6)
    ImageView backgroundSabado;
    @BindView(R.id.recyclerSabado)
    RecyclerView listaSabado;
    @BindView(R.id.containerDescontoDomingo)
    LinearLayout containerDomingo;
    @BindView(R.id.ivIconDomingo)
    ImageView iconDomingo;
    @BindView(R.id.tvDomingo)
    TextView tvDomingo;
    @BindView(R.id.tvDiscountDomingo)
    TextView tvDiscountDomingo;
    @BindView(R.id.viewColor7)
    ImageView backgroundDomingo;
    @BindView(R.id.recyclerDomingo)
    RecyclerView listaDomingo;
    /**
     * Buckets filled once in onCreate by getDayOfWeek values 1 to 7. data1 feeds the Domingo row
     * and data2 to data7 feed Segunda to Sabado, and closeRow(int) passes the same pairing when it
     * restores labels.
     */
    private ArrayList<Promotion> data1 = new ArrayList<>();
    private ArrayList<Promotion> data2 = new ArrayList<>();
    private ArrayList<Promotion> data3 = new ArrayList<>();
    private ArrayList<Promotion> data4 = new ArrayList<>();
    private ArrayList<Promotion> data5 = new ArrayList<>();
    private ArrayList<Promotion> data6 = new ArrayList<>();
    private ArrayList<Promotion> data7 = new ArrayList<>();
    /**
     * Full promotion list from the intent extra; it stays the empty list assigned here when the
     * extra is absent.
     */
    private ArrayList<Promotion> mData = new ArrayList<>();
    Calendar calendar = Calendar.getInstance();
    /**
     * Date strings from CustomCalendar, read by expandView at index 0 for Segunda through 6 for
     * Domingo, so it must hold at least seven entries.
     */
    private List<String> dateList;
    /**
     * Id of the row left expanded by the last tap, or 0 after a row was toggled shut.
     */
    private int lastViewClickId;
    /**
     * Replaced by the operationsHours extra when the intent carries it.
     */
    private ArrayList<Day_of_Week> operationList = new ArrayList<>();
    private ItemDescontoAdapter adapter1, adapter2, adapter3, adapter4, adapter5, adapter6, adapter7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();

        setContentView(R.layout.activity_discount_detail);

        ButterKnife.bind(this);

        setSupportActionBar(myToolbar);
        // Depends on setSupportActionBar just above; without that call there is no action bar for
        // this call to use.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The unchecked cast assumes the extra holds an ArrayList of Promotion. Without the extra,
        // mData stays empty and every row ends up with an empty label and an empty list.
        if(getIntent().hasExtra("dataList")) {
            mData = (ArrayList<Promotion>) getIntent().getExtras().get("dataList");
        }

        if (getIntent().hasExtra("operationsHours")) {
            operationList = (ArrayList<Day_of_Week>) getIntent().getExtras().get("operationsHours");
        }

        CustomCalendar customCalendar = new CustomCalendar();
        dateList = customCalendar.getCalendar();

        // A promotion whose day value is outside 1 to 7 matches no case and is left out of every
        // row. For example, a value of 0 or 8 is dropped silently.
        for (int i = 0; i < mData.size(); i++) {
            Promotion item = mData.get(i);
            switch (item.getDayOfWeek()) {
                case 1:
                    data1.add(item);
                    break;
                case 2:
                    data2.add(item);
                    break;
                case 3:
                    data3.add(item);
                    break;
                case 4:
                    data4.add(item);
                    break;
                case 5:
                    data5.add(item);
                    break;
                case 6:
                    data6.add(item);
                    break;
                case 7:
                    data7.add(item);
                    break;
            }
        }

        // Each of the seven rows is wired the same way: fixed size, an adapter over its own
        // bucket, then the collapsed label from that same bucket.
        listaDomingo.setHasFixedSize(true);
        adapter1 = new ItemDescontoAdapter(this.getBaseContext(), data1);
        listaDomingo.setAdapter(adapter1);
        // A day with no promotion gets an empty label and an empty list.
        fillViewDiscount(data1, tvDiscountDomingo);

        listaSegunda.setHasFixedSize(true);
        adapter2 = new ItemDescontoAdapter(this.getBaseContext(), data2);
        listaSegunda.setAdapter(adapter2);
        fillViewDiscount(data2, tvDiscountSegunda);

        listaTerca.setHasFixedSize(true);
        adapter3 = new ItemDescontoAdapter(this.getBaseContext(), data3);
        listaTerca.setAdapter(adapter3);
        fillViewDiscount(data3, tvDiscountTerca);

        listaQuarta.setHasFixedSize(true);
        adapter4 = new ItemDescontoAdapter(this.getBaseContext(), data4);
        listaQuarta.setAdapter(adapter4);
        fillViewDiscount(data4, tvDiscountQuarta);

        listaQuinta.setHasFixedSize(true);
        adapter5 = new ItemDescontoAdapter(this.getBaseContext(), data5);
        listaQuinta.setAdapter(adapter5);
        fillViewDiscount(data5, tvDiscountQuinta);

        listaSexta.setHasFixedSize(true);
        adapter6 = new ItemDescontoAdapter(this.getBaseContext(), data6);
        listaSexta.setAdapter(adapter6);
        fillViewDiscount(data6, tvDiscountSexta);

        listaSabado.setHasFixedSize(true);
        adapter7 = new ItemDescontoAdapter(this.getBaseContext(), data7);
        listaSabado.setAdapter(adapter7);
        fillViewDiscount(data7, tvDiscountSabado);

        // Runs on every onCreate, so IndiqueBanner opens over this screen each time the activity
        // is created, including after recreation. It receives the whole unsorted list under mData.
        Intent i = new Intent(this, IndiqueBanner.class);
        i.putExtra("discounts", true);
        i.putExtra("mData", mData);

        startActivity(i);
    }

    @OnClick({R.id.containerDescontoDomingo, R.id.containerQuartaDesconto, R.id.containerQuintaDesconto, R.id.containerSabadoDesconto,
            R.id.containerSegundaDesconto, R.id.containerSextaDesconto, R.id.containerTercaDesconto})
    public void onViewClicked(View view) {
        // The last argument picks the dateList entry: 0 for Segunda through 6 for Domingo. It is
        // unrelated to the bucket number used when sorting in onCreate.
        switch (view.getId()) {
            case R.id.containerDescontoDomingo:
                expandView(backgroundDomingo, tvDomingo, tvDiscountDomingo, listaDomingo, 6);
                break;
            case R.id.containerQuartaDesconto:
                expandView(backgroundQuarta, tvQuarta, tvDiscountQuarta, listaQuarta, 2);
                break;
            case R.id.containerQuintaDesconto:
                expandView(backgroundQuinta, tvQuinta, tvDiscountQuinta, listaQuinta, 3);
                break;
            case R.id.containerSabadoDesconto:
                expandView(backgroundSabado, tvSabado, tvDiscountSabado, listaSabado, 5);
                break;
            case R.id.containerSegundaDesconto:
                expandView(viewColor1, tvSegunda, tvDiscountSegunda, listaSegunda, 0);
                break;
            case R.id.containerSextaDesconto:
                expandView(backgroundSexta, tvSexta, tvDiscountSexta, listaSexta, 4);
                break;
            case R.id.containerTercaDesconto:
                expandView(backgroundTerca, tvTerca, tvDiscountTerca, listaTerca, 1);
                break;
        }

        // Must run after expandView. On a second tap of the same row, closeRow(int) undoes the
        // expansion just applied, and that is how the toggle works.
        closeRow(view.getId());
    }

    // Collapses every row except the clicked one; a second click on the same row collapses it too.
    private void closeRow(int id) {
        // Worked case, tapping Terca twice. First tap: id is Terca and lastViewClickId is not, so
        // Terca stays open and the six other rows close. Second tap: lastViewClickId equals Terca,
        // so Terca closes as well.
        if (id != R.id.containerSegundaDesconto || lastViewClickId == R.id.containerSegundaDesconto) {
            closeRow(viewColor1, tvSegunda, tvDiscountSegunda, listaSegunda, data2);
        }
        if (id != R.id.containerTercaDesconto || lastViewClickId == R.id.containerTercaDesconto) {
            closeRow(backgroundTerca, tvTerca, tvDiscountTerca, listaTerca, data3);
        }
        if (id != R.id.containerQuartaDesconto || lastViewClickId == R.id.containerQuartaDesconto) {
            closeRow(backgroundQuarta, tvQuarta, tvDiscountQuarta, listaQuarta, data4);
        }
        if (id != R.id.containerQuintaDesconto || lastViewClickId == R.id.containerQuintaDesconto) {
            closeRow(backgroundQuinta, tvQuinta, tvDiscountQuinta, listaQuinta, data5);
        }
        if (id != R.id.containerSextaDesconto || lastViewClickId == R.id.containerSextaDesconto) {
            closeRow(backgroundSexta, tvSexta, tvDiscountSexta, listaSexta, data6);
        }
        if (id != R.id.containerSabadoDesconto || lastViewClickId == R.id.containerSabadoDesconto) {
            closeRow(backgroundSabado, tvSabado, tvDiscountSabado, listaSabado, data7);
        }
        if (id != R.id.containerDescontoDomingo || lastViewClickId == R.id.containerDescontoDomingo) {
            closeRow(backgroundDomingo, tvDomingo, tvDiscountDomingo, listaDomingo, data1);
        }
        // Storing 0 after a toggle makes a third tap on the same row count as a fresh tap, so the
        // row expands again.
        if (lastViewClickId != id) {
            lastViewClickId = id;
        } else {
            lastViewClickId = 0;
        }
    }

    /**
     * Highlights a row and replaces its label with the date at index. A row whose label reads
     * Fechado is left unchanged, so a closed day never expands.
     */
    private void expandView(ImageView imageView, TextView tView, TextView tvDiscounts, RecyclerView recyclerView, int
            index) {
        // A row with an empty bucket still expands and shows the date over an empty list, because
        // its label is empty rather than Fechado.
        if (!tvDiscounts.getText().equals("Fechado")) {
            imageView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            tView.setTextColor(getResources().getColor(R.color.white));
            tvDiscounts.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            // Each "-" in the date text becomes "de" and the surrounding spaces are kept, so a
            // value shaped like "A - B" reads "A de B".
            tvDiscounts.setText(dateList.get(index).replace("-", "de"));
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * Restores a row's collapsed colours and recomputes its label from discounts, replacing the
     * date that expandView put there. The Fechado check matters because fillViewDiscount writes
     * the same Fechado text back, so such a row keeps it for good.
     */
    private void closeRow(ImageView imageView, TextView tView, TextView tvDiscounts, RecyclerView recyclerView, ArrayList<Promotion> discounts) {
        if (!tvDiscounts.getText().equals("Fechado")) {
            imageView.setBackgroundColor(getResources().getColor(R.color.white));
            tView.setTextColor(getResources().getColor(R.color.black));
            tvDiscounts.setBackground(getResources().getDrawable(R.drawable.ic_red_rectangle));
            fillViewDiscount(discounts, tvDiscounts);
            recyclerView.setVisibility(View.GONE);
            recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Sets the label to one percentage when all promotions share it, or a min-max range otherwise.
     * For example, percents 10, 20 and 15 give the range format with 10 and 20, while 15 and 15
     * give "15%". Only the first promotion's isOpen() decides whether the day shows "Fechado"; an
     * empty list leaves the label empty.
     */
    private void fillViewDiscount(ArrayList<Promotion> discounts, TextView tvDiscounts) {
        // This guard is needed because Collections.min and Collections.max below throw
        // NoSuchElementException on an empty list.
        if (discounts.isEmpty()) {
            tvDiscounts.setText("");
            return;
        }
        List<Integer> listPercent = new ArrayList<>();
        for (Promotion promotion : discounts) {
            listPercent.add(promotion.getPercent());
        }
        int minPercent = Collections.min(listPercent);
        int maxPercent = Collections.max(listPercent);
        // The open state comes from the first promotion only, so for a bucket that mixes open and
        // closed promotions the result depends on list order.
        if (discounts.get(0).isOpen()) {
            if (maxPercent == minPercent) {
                tvDiscounts.setText(maxPercent + "%");
            } else {
                tvDiscounts.setText(String.format(getResources().getString(R.string.range_discount_format1), minPercent, maxPercent));
            }
        } else tvDiscounts.setText("Fechado");
    }

}
