/*
 * Screen that splits a bill. The user types a total and an installment count, and calculating
 * reveals a panel where the amount to pay starts at the total divided by the installments and can
 * be changed with a slider or by typing. The QR button checks camera permission, then opens
 * ScanQRCode and stores the total and the chosen amount in static fields of BarpassConstantUtils.
 * ButterKnife injects the views in onCreateView and releases them in onDestroyView, and
 * showLayoutDetails attaches the panel listeners on each calculation.
 */
package com.elrilin.barpassclub.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.activities.calcularConta.ScanQRCode;
import com.elrilin.barpassclub.utils.BarpassConstantUtils;
import com.elrilin.barpassclub.utils.Core;
import com.elrilin.barpassclub.utils.MaskUtil;
import com.elrilin.barpassclub.utils.MoneyTextWatcher;

import java.util.Locale;

public class BarPassFragment extends Fragment {

    private static final int RQ_PERMISSIONS_CAMERA = 0;
    /**
     * These view fields stay package-private and non-final because BarPassFragment_ViewBinding
     * assigns them directly. They are null before onCreateView binds them and after onDestroyView.
     */
    Button btnCalcular;
    TextView txtLabelEditarValor;
    TextView txtMinValor;
    EditText edtEditarValor;
    TextView txtValorMaximo;
    SeekBar seekbarValor;
    Button btnValidarQRCode;
    EditText inputValor;
    EditText inputParcelas;
    ConstraintLayout bottom_calcular;

    /**
     * Results of the latest calculation. valorPagar is what the QR button hands on, and the slider
     * or the typed amount changes it.
     */
    private int parcelas;
    private double valortotal;
    private double valorParcelado;
    private double valorPagar;


    Unbinder unbinder;

    public BarPassFragment() {
    }

    public static BarPassFragment newInstance() {

        Bundle args = new Bundle();

        BarPassFragment fragment = new BarPassFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View v = inflater.inflate(R.layout.fragment_barpass, container, false);

        // Binding must come before the listener setup below, since every view field is null until
        // then.
        unbinder = ButterKnife.bind(this, v);

        btnCalcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                calcularConta();

            }

        });
        inputParcelas.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edt) {

                String parc = edt.toString();

                // Both watchers below write to the same button; each also keeps it disabled while
                // the other field is empty.
                if ("0".equals(parc)) {
                    // A single "0" disables the button even when the amount is filled. Other zero
                    // forms such as "00" pass this check and are handled in calcularConta.
                    btnCalcular.setEnabled(false);
                } else if (parc.length() <= 0 || inputValor.length() <= 0) {
                    btnCalcular.setEnabled(false);
                } else {

                    btnCalcular.setEnabled(true);

                }
            }
        });

        inputValor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edt) {

                String valor = edt.toString();

                if ("0".equals(valor)) {
                    btnCalcular.setEnabled(false);
                } else if (valor.length() <= 0 || inputParcelas.length() <= 0) {
                    btnCalcular.setEnabled(false);
                } else {

                    btnCalcular.setEnabled(true);

                }
            }
        });


        Locale locale = new Locale("pt", "BR");
        // Added after the enabling watcher on the same field, so both run on each edit. Both money
        // watchers receive the pt-BR locale.
        inputValor.addTextChangedListener(new MoneyTextWatcher(inputValor, locale));
        edtEditarValor.addTextChangedListener(new MoneyTextWatcher(edtEditarValor, locale));


        return v;

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void calcularConta() {
        // Any exception is only logged, and the panel stays as it was. An example is a
        // NumberFormatException from an empty or too large installment count.
        try {

            valortotal = MaskUtil.removeMoneyMask(inputValor.getText().toString().trim());

            String value = inputParcelas.getText().toString();
            parcelas = Integer.parseInt(value);
            // Example: "00" enables the button and parses to 0, so it is rewritten as "1" and the
            // share below never divides by zero.
            if (parcelas == 0) {
                inputParcelas.setText("1");
                parcelas = 1;
            }

            showLayoutDetails(valortotal, parcelas);


        } catch (Exception err) {

            Log.e(BarpassConstantUtils.TAG, "Error while fetching data: " + err);


        }

    }


    /**
     * Prints whole numbers without a fractional part: 12.0 becomes "12", while 12.5 goes through
     * %s and becomes "12.5".
     */
    public static String fmt(double d) {
        if (d == (long) d)
            return String.format("%d", (long) d);
        else
            return String.format("%s", d);
    }


    private void showLayoutDetails(final double valor, int parcelas) {
        bottom_calcular.setVisibility(View.VISIBLE);
        Core.hideKeyboard(getActivity());


        // Example: a total of 100.50 over 3 installments gives 33.5, so the slider below gets max
        // 100 and progress 33.
        valorParcelado = (valor / parcelas);


        // The slider works in whole currency units. Cents are dropped from both the maximum and
        // the position. It is moved before the share is written, because the listener of an
        // earlier calculation rewrites the share in whole units when the position changes.
        seekbarValor.setMax((int) valor);
        seekbarValor.setProgress((int) valorParcelado);

        // Starts at the exact share (33.5 in the example), not at the truncated slider position.
        valorPagar = valorParcelado;
        txtLabelEditarValor.setText(getContext().getString(R.string.valor_a_pagar) + " " + Core.doubleToPrice(valorParcelado));

        String minvalue = "0", valorMaximo = Core.doubleToPrice(valor);

        txtMinValor.setText(minvalue);
        txtValorMaximo.setText(valorMaximo);



        // Writing the field fires its money watcher and any reset watchers added by earlier
        // calculations.
        edtEditarValor.setText(Core.doubleToPrice(valorParcelado));


        // Setting this listener replaces the one from an earlier calculation. It also runs for
        // programmatic progress changes, since fromUser is not checked, and it turns valorPagar
        // into the whole-unit position; for example, progress 40 gives 40.0.
        seekbarValor.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


                Log.d(BarpassConstantUtils.TAG, "valor seekbar: " + seekBar.getProgress());
                edtEditarValor.setText(String.valueOf(Core.doubleToPrice(seekbarValor.getProgress())));
                txtLabelEditarValor.setText("VALOR A PAGAR  " + Core.doubleToPrice(seekbarValor.getProgress()));
                valorPagar = seekBar.getProgress();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Replacing the listener on each calculation makes the check below compare against this
        // calculation's total, captured as valor.
        edtEditarValor.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the Done action is handled, and returning true consumes it. Other actions
                // return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    Core.hideKeyboard(getActivity());

                    // Example with a total of 100.50: typing 40.75 sets progress 40, writes 40.75
                    // back and sets valorPagar to 40.75. Typing 120 only shows the toast and
                    // leaves the field as typed.
                    Double valorEdtText =  MaskUtil.removeMoneyMask(v.getText().toString());

                    // An amount above the total is rejected and nothing changes. Amounts up to the
                    // total update the slider, the label and valorPagar. The slider goes first and
                    // the typed amount is written back, since the slider listener rewrites both in
                    // whole units.
                    if(valorEdtText> valor){
                        Toast.makeText(getActivity(), "Este valor n\u00e2o pode ser maior que o total da conta", Toast.LENGTH_SHORT).show();
                    }else {

                        String valorString = Core.doubleToPrice(valorEdtText);
                        seekbarValor.setProgress(valorEdtText.intValue());
                        v.setText(valorString);
                        txtLabelEditarValor.setText("VALOR A PAGAR " + valorString);
                        valorPagar = valorEdtText;

                    }


                    return true;
                }

                return false;
            }
        });

        btnValidarQRCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                checkForCameraPermission();

            }

        });

        // A new reset watcher is added on each calculation. Each one refills the field from the
        // valorParcelado field, which holds the latest share.
        edtEditarValor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String valor = editable.toString();

                // An empty or "0" field is reset to the installment share.
                if ("0".equals(valor)) {
                    edtEditarValor.setText(Core.doubleToPrice(valorParcelado));
                }
                if (valor.length() <= 0) {
                    edtEditarValor.setText(Core.doubleToPrice(valorParcelado));
                }
                if (valor.isEmpty()) {
                    edtEditarValor.setText(Core.doubleToPrice(valorParcelado));
                }
            }
        });


    }


    private void checkForCameraPermission() {
        // Runtime check. Without the grant, only the permission request is made here, and neither
        // the scanner nor the stored amounts are touched.
        if (ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            askForCameraPermission();

        } else {

            goToQrCodeReader();

            // Static fields carry the amounts to the scanner screen. They are set right after
            // startActivity returns, before the new activity runs on the main thread.
            BarpassConstantUtils.valorTotal = valortotal;
            BarpassConstantUtils.valorPagar = valorPagar;

        }
    }

    private void goToQrCodeReader() {
        Intent intent = new Intent(getContext(), ScanQRCode.class);
        startActivity(intent);
    }


    private void askForCameraPermission() {
        // Requests are made only on KitKat (API 19) and newer; below that, the call does nothing.
        // The activity receives the result under RQ_PERMISSIONS_CAMERA.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, RQ_PERMISSIONS_CAMERA);

        }


    }


}
