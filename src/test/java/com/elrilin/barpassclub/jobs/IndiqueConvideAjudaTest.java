/*
 * Drives the profile menu's suggest-a-bar, invite-friends and help-centre entries through
 * Robolectric, then checks both the screens and what the in-process BackendServer recorded. Each
 * test begins with fromMenu, which signs in a fresh user, stores that user's email in the shared
 * field, opens ProfileMenuActivity, taps one entry and follows the screen it started. indique goes
 * one step further, through the banner to the form. Server-side checks read the account by that
 * email, so fromMenu must run before indications(). The waiting helpers dialogText and row poll
 * for up to ten seconds before reading.
 */
package com.elrilin.barpassclub.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.elrilin.barpassclub.AppHost;
import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.activities.IndiqueActivity;
import com.elrilin.barpassclub.activities.ProfileMenuActivity;
import com.elrilin.barpassclub.activities.menu.CategoriaFAQ;
import com.elrilin.barpassclub.activities.menu.ConvideSeusAmigos;
import com.elrilin.barpassclub.activities.menu.DetailFAQ;
import com.elrilin.barpassclub.activities.menu.SearchFAQ;
import com.elrilin.barpassclub.utils.BarpassConstantUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Suggesting a bar, inviting friends and the help centre, from the profile menu.
 */
@RunWith(RobolectricTestRunner.class)
public class IndiqueConvideAjudaTest {

    /**
     * Email of the user signed in by fromMenu. indications() looks the account up by it, so it
     * stays null until fromMenu has run in the current test.
     */
    private String email;

    /** A fresh signed-in user on the profile menu, who taps the given entry. */
    private Activity fromMenu(int entry) throws Exception {
        // Each call signs in again and overwrites email, so a test goes through the menu once
        // before it reads its account.
        email = AppHost.signIn();
        Activity menu = AppHost.launch(new Intent(AppHost.app(), ProfileMenuActivity.class));
        menu.findViewById(entry).performClick();
        // The screen started by the tap is what callers assert on or cast, as indique does after
        // the banner's close button.
        return AppHost.follow(menu);
    }

    private IndiqueActivity indique() throws Exception {
        // The suggest entry opens a banner first, and its close button is what leads on to the
        // form; that is why the result is cast to IndiqueActivity.
        Activity banner = fromMenu(R.id.containerSugerirBar);
        banner.findViewById(R.id.btn_close_indicar).performClick();
        return (IndiqueActivity) AppHost.follow(banner);
    }

    /**
     * Sets the text directly and returns the field, so a test can read what the field's own
     * formatting made of the input; for example, the phone mask turns 1198 into (11) 98.
     */
    private static EditText type(Activity a, int id, String text) {
        EditText field = a.findViewById(id);
        field.setText(text);
        return field;
    }

    /**
     * Waits until the newest dialog is a MaterialDialog that is showing with its positive button
     * visible, then returns its body text.
     */
    private static String dialogText() throws Exception {
        AppHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Requiring isShowing and a shown positive button keeps the poll from accepting a
                // dialog that exists but is not yet on screen.
                Dialog d = ShadowDialog.getLatestDialog();
                return d instanceof MaterialDialog && d.isShowing()
                        && ((MaterialDialog) d).getActionButton(DialogAction.POSITIVE).isShown();
            }
        }, 10000);
        return ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString();
    }

    /**
     * The suggestions the server holds for the signed-in account; an empty array means nothing was
     * sent.
     */
    private JsonArray indications() {
        return BackendServer.account(email).getAsJsonArray("indications");
    }

    /** The row of the list whose title is the given text. */
    private static View row(final RecyclerView list, final String title) throws Exception {
        // A one-element array lets the anonymous Callable store the match, since captured locals
        // must be effectively final.
        final View[] found = new View[1];
        AppHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int i = 0; i < list.getChildCount(); i++) {
                    TextView tv = list.getChildAt(i).findViewById(R.id.tvItemTitle);
                    if (tv.getText().toString().equals(title)) {
                        found[0] = list.getChildAt(i);
                    }
                }
                return found[0] != null;
            }
        }, 10000);
        // The title is the failure message, so a failed lookup names the missing row.
        assertNotNull(title, found[0]);
        return found[0];
    }

    /**
     * Taps the row, expects a DetailFAQ to open from the given screen, and returns its answer
     * text. It works from both a category list and the search screen.
     */
    private static String answerOf(Activity from, View row) throws Exception {
        row.performClick();
        Activity detail = AppHost.follow(from);
        assertTrue(detail instanceof DetailFAQ);
        return ((TextView) detail.findViewById(R.id.tvContent)).getText().toString();
    }

    @Test
    public void suggestedBarIsSentWithTheUserAndConfirmed() throws Exception {
        IndiqueActivity form = indique();
        type(form, R.id.edtBar, "Bar do Zé");
        type(form, R.id.edtNome, "José");
        type(form, R.id.edtTelefone, "11987654321");
        type(form, R.id.edtEndereco, "Rua Aspicuelta, 100");
        form.findViewById(R.id.btnConcluir).performClick();

        // The indications are read only after the confirmation appears, which gives the request
        // time to reach the server.
        assertEquals("Obrigado pela indicação! Vamos entrar em contato com o bar.", dialogText());
        JsonObject account = BackendServer.account(email);
        JsonObject sent = indications().get(0).getAsJsonObject();
        assertEquals("Bar do Zé", sent.get("establishmentName").getAsString());
        assertEquals("José", sent.get("contactName").getAsString());
        assertEquals("(11) 98765-4321", sent.get("phone").getAsString());
        assertEquals("Rua Aspicuelta, 100", sent.get("fullAddress").getAsString());
        assertEquals(account.get("id").getAsString(), sent.get("indicatorId").getAsString());
        assertEquals("Teste Usuario", sent.get("indicatorName").getAsString());

        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Pressing the dialog's positive button is what finishes the form.
        assertTrue(form.isFinishing());
    }

    @Test
    public void emptyFieldOrShortPhoneSendsNothing() throws Exception {
        IndiqueActivity form = indique();
        type(form, R.id.edtBar, "Bar do Zé");
        EditText nome = type(form, R.id.edtNome, "   ");
        type(form, R.id.edtTelefone, "11987654321");
        type(form, R.id.edtEndereco, "Rua Aspicuelta, 100");
        form.findViewById(R.id.btnConcluir).performClick();
        // Gives any request the first tap might start time to run before the field errors are
        // read.
        AppHost.settle(form, 300);
        assertEquals(form.getString(R.string.campo_required), nome.getError().toString());
        assertNull(((EditText) form.findViewById(R.id.edtBar)).getError());

        type(form, R.id.edtNome, "José");
        assertEquals("(11) 98", type(form, R.id.edtTelefone, "1198").getText().toString());
        form.findViewById(R.id.btnConcluir).performClick();
        assertEquals("Número inválido", dialogText());
        assertNull(nome.getError());
        // Waiting before the count gives a late request a chance to arrive, so zero means nothing
        // was sent.
        AppHost.settle(form, 500);
        assertEquals(0, indications().size());
    }

    @Test
    public void inviteSharesTheReferralCodeWithTheStoreLinks() throws Exception {
        Activity banner = fromMenu(R.id.containerConvidarAmigos);
        banner.findViewById(R.id.btnConvidar).performClick();
        Activity convide = AppHost.follow(banner);
        assertTrue(convide instanceof ConvideSeusAmigos);
        String codigo = BackendServer.account(email).get("codId").getAsString();
        assertEquals(codigo, ((TextView) convide.findViewById(R.id.txtCodigo)).getText().toString());

        convide.findViewById(R.id.btnCompartilhar).performClick();
        // The next started intent is the chooser itself; the real share intent travels in its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(convide).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains(codigo));
        assertTrue(text, text.contains(BarpassConstantUtils.GOOGLE_PLAY_ADDRESS));
        assertTrue(text, text.contains(BarpassConstantUtils.APPLE_STORE));
    }

    @Test
    public void helpCentreListsCategoriesQuestionsAndSearch() throws Exception {
        Activity ajuda = fromMenu(R.id.containerCentroDeAjuda);
        RecyclerView categorias = ajuda.findViewById(R.id.listaCategorias);
        row(categorias, "Assinatura");
        row(categorias, "Descontos").performClick();
        Activity categoria = AppHost.follow(ajuda);
        assertTrue(categoria instanceof CategoriaFAQ);
        String lista = AppHost.texts(categoria.findViewById(R.id.listaFaq));
        // The expected text has the search row first, with the hint string under its title,
        // followed by the two Descontos questions in order.
        assertEquals("Buscador\n" + categoria.getString(R.string.encontrar_palavra_chave)
                + "\nComo uso o desconto?\nO desconto muda conforme o dia?\n", lista);
        assertEquals("Na aba Barpass, informe o valor da conta e leia o QR Code do bar.",
                answerOf(categoria, row((RecyclerView) categoria.findViewById(R.id.listaFaq), "Como uso o desconto?")));

        // Buscador is also a row of the category list, and it opens SearchFAQ over all questions.
        row(categorias, "Buscador").performClick();
        Activity busca = AppHost.follow(ajuda);
        assertTrue(busca instanceof SearchFAQ);
        RecyclerView achados = busca.findViewById(R.id.lista_busca_faq);
        // An uppercase query must still find a mixed-case question, so the search is checked as
        // case-insensitive.
        type(busca, R.id.edtBuscar, "CANCEL");
        AppHost.settle(busca, 300);
        assertEquals("Como cancelo minha assinatura?\n", AppHost.texts(achados));
        assertFalse(busca.findViewById(R.id.tvNotFound).isShown());
        assertEquals("Em Perfil > Assinatura, toque em Cancelar assinatura.",
                answerOf(busca, row(achados, "Como cancelo minha assinatura?")));

        // A term that matches nothing must empty the list and show the not-found view.
        type(busca, R.id.edtBuscar, "reembolso");
        AppHost.settle(busca, 300);
        assertEquals("", AppHost.texts(achados));
        assertTrue(busca.findViewById(R.id.tvNotFound).isShown());
    }

    @Test
    public void searchRowOfAQuestionListSearchesThatList() throws Exception {
        Activity ajuda = fromMenu(R.id.containerCentroDeAjuda);
        row((RecyclerView) ajuda.findViewById(R.id.listaCategorias), "Assinatura").performClick();
        Activity categoria = AppHost.follow(ajuda);
        RecyclerView lista = categoria.findViewById(R.id.listaFaq);
        row(lista, "Buscador").performClick();
        Activity busca = AppHost.follow(categoria);
        assertTrue(busca instanceof SearchFAQ);
        assertFalse(AppHost.texts(busca.findViewById(R.id.lista_busca_faq)).contains("Buscador"));
        type(busca, R.id.edtBuscar, "como");
        AppHost.settle(busca, 300);
        assertEquals("Como cancelo minha assinatura?\n",
                AppHost.texts(busca.findViewById(R.id.lista_busca_faq)));
    }
}
