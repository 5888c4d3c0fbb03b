/*
 * Drives the subscription screens, meaning plans, the payment card form, the card list and the
 * manage screen, under Robolectric. The backend's billing refuses every subscription, so each
 * attempt ends on the REFUSED message and assertUnpaid checks the account stayed free. Tests move
 * between screens with open and started, which wait for the intent an activity asked for; see
 * waits for text anywhere on screen, and answer presses a MaterialDialog button and lets the app
 * settle. The helpers addCard and withCpfAndPhone call RequestService directly and wait for its
 * callback, so the screen under test finds the card or the CPF already stored.
 */
package com.elrilin.barpassclub.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.elrilin.barpassclub.AppHost;
import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.activities.CoreActivity;
import com.elrilin.barpassclub.activities.ProfileMenuActivity;
import com.elrilin.barpassclub.activities.menu.AssinaturaActivity;
import com.elrilin.barpassclub.activities.menu.FormasPagamento;
import com.elrilin.barpassclub.services.RequestService;
import com.elrilin.barpassclub.services.request.RequestComponent;
import com.elrilin.barpassclub.session.Auth;
import com.elrilin.barpassclub.session.SessionManager;
import com.elrilin.barpassclub.utils.Core;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plans, payment cards with the coupon, and managing or cancelling the subscription, against the
 * backend replacement whose billing refuses every subscription.
 */
@RunWith(RobolectricTestRunner.class)
public class AssinaturaTest {

    /**
     * Only the start of the refusal message; see matches with contains, so the rest of it may
     * vary.
     */
    private static final String REFUSED = "Não foi possível processar o pagamento agora";

    @Before
    public void setUp() throws Exception {
        AppHost.startProviders();
    }

    @Test
    public void plansShowPriceAndBenefitsAndBillingRefusesTheSubscription() throws Exception {
        String email = AppHost.signIn();
        Activity menu = AppHost.launch(new Intent(AppHost.app(), ProfileMenuActivity.class));
        // open clicks the plans card, waits for the intent it starts and launches it.
        Activity plans = open(menu, R.id.cardAssinaturaPremium);
        see("Cancele quando quiser");
        String screen = AppHost.screenText();
        // The price is formatted with Core.doubleToPrice, so the expected text for 19.9 follows
        // the app's own formatting. The whole screen text is the failure message.
        assertTrue(screen, screen.contains(Core.doubleToPrice(19.9))
                && screen.contains("Descontos de até 30% nos bares parceiros")
                && screen.contains("Use quantas vezes quiser"));

        // With no card stored, subscribing sends the user to the card form with flagAssinatura
        // set.
        plans.findViewById(R.id.btnConcluirAssinatura).performClick();
        Intent form = started(plans);
        assertEquals(FormasPagamento.class.getName(), form.getComponent().getClassName());
        assertTrue(form.getBooleanExtra("flagAssinatura", false));

        // Once a card is stored, the same button offers the stored cards in a list dialog instead.
        addCard("5555 4444 3333 1111");
        plans.findViewById(R.id.btnConcluirAssinatura).performClick();
        assertTrue(AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000));
        see("**** 1111");
        // Picking the first card is followed by a short settle, so the confirmation dialog can
        // replace the list before it is read.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        AppHost.settle(plans, 100);
        see("Deseja confirmar a assinatura com este Cartão?");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        see(REFUSED);
        // Acknowledging the refusal sends the user to CoreActivity.
        answer(DialogAction.POSITIVE);
        assertEquals(CoreActivity.class.getName(), started(plans).getComponent().getClassName());
        assertUnpaid(email);
    }

    @Test
    public void answerArrivingAfterTheUserLeftThePlansIsDropped() throws Exception {
        AppHost.signIn();
        addCard("5555 4444 3333 1111");
        // A controller lets the test pause, stop and destroy the screen itself.
        ActivityController<AssinaturaActivity> controller =
                Robolectric.buildActivity(AssinaturaActivity.class).setup();
        Activity plans = controller.get();
        see("Cancele quando quiser");
        plans.findViewById(R.id.btnConcluirAssinatura).performClick();
        assertTrue(AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        AppHost.settle(plans, 100);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs exactly one main-looper task, so the subscription request is on its way but its
        // answer has not been handled yet.
        shadowOf(Looper.getMainLooper()).runOneTask();
        // Back before the subscription answers.
        plans.finish();
        // The activity is destroyed before its answer can arrive.
        controller.pause().stop().destroy();
        // With no activity to wait on, 1500 ms gives the answer time to come back; the refusal
        // must not be shown for a screen that is gone.
        AppHost.settle(null, 1500);
        assertFalse(AppHost.screenText().contains(REFUSED));
    }

    @Test
    public void cardFormAsksForCpfAndPhoneThenRegistersAndTheListDeletesTheCard() throws Exception {
        String email = AppHost.signIn();
        Activity menu = AppHost.launch(new Intent(AppHost.app(), ProfileMenuActivity.class));
        Activity manage = open(menu, R.id.containerAssinatura);
        manage.findViewById(R.id.tvCadastrarNovoCartao).performClick();
        // The form is built from the intent the manage screen started. It is built through a
        // controller so that pause().resume() can later run onResume again.
        ActivityController<FormasPagamento> controller =
                Robolectric.buildActivity(FormasPagamento.class, started(manage)).setup();
        Activity form = controller.get();
        // Raw digits are masked on entry: 4111111111111111 becomes 4111 1111 1111 1111, and 122030
        // becomes 12/2030.
        fillCard(form, "4111111111111111", "122030");
        assertEquals("4111 1111 1111 1111", text(form, R.id.edtNumeroCartao));
        assertEquals("12/2030", text(form, R.id.edtValidDates));
        form.findViewById(R.id.btnConcluirEdicaoFormaPagamento).performClick();
        // With no CPF and phone on the account, submitting asks for them first; confirming opens
        // the screen that collects them.
        see("obrigatório preencher o campo CPF e Telefone");
        answer(DialogAction.POSITIVE);

        Activity info = AppHost.follow(form);
        type(info, R.id.edtTelefone, "11987654321");
        type(info, R.id.edtCPF, "52998224725");
        info.findViewById(R.id.btnConcluirInfo).performClick();
        see("Dados atualizados com sucesso!");
        answer(DialogAction.POSITIVE);
        assertTrue(AppHost.waitFor(info::isFinishing, 10000));
        // Resuming the form reads the newly stored CPF into its consumer field.
        controller.pause().resume();
        assertEquals("529.982.247-25", text(form, R.id.edtCPFConsumidor));

        // The coupon is checked on its own, before the card is submitted.
        coupon(form, "BARPASS10");
        see("Cupom valido!");
        answer(DialogAction.POSITIVE);
        form.findViewById(R.id.btnConcluirEdicaoFormaPagamento).performClick();
        see("Cartão cadastrado com sucesso!");
        answer(DialogAction.POSITIVE);
        // A user who is not paying is offered a subscription right after the card is stored.
        see("Deseja assinar com esta forma de pagamento?");
        answer(DialogAction.POSITIVE);
        see(REFUSED);
        answer(DialogAction.POSITIVE);
        assertEquals(CoreActivity.class.getName(), started(form).getComponent().getClassName());
        // The backend keeps only the last four digits of the number; the phone was stored by the
        // info screen.
        JsonObject card = assertUnpaid(email).getAsJsonArray("cards").get(0).getAsJsonObject();
        assertEquals("**** 1111", card.get("number").getAsString());
        assertEquals("(11) 98765-4321", assertUnpaid(email).get("phone").getAsString());

        // Reopening the list from the menu loads the stored card; a 4111 number shows as Visa.
        Activity list = open(menu, R.id.containerAssinatura);
        see("Visa");
        RecyclerView cards = list.findViewById(R.id.recyclerCartoesUsuario);
        cards.getChildAt(0).findViewById(R.id.ivExcluirCC).performClick();
        see("Deseja remover esta forma de pagamento?");
        answer(DialogAction.POSITIVE);
        see("Cartão removido com sucesso");
        // Removal empties both the adapter and the backend's card list.
        assertEquals(0, cards.getAdapter().getItemCount());
        assertEquals(0, assertUnpaid(email).getAsJsonArray("cards").size());
    }

    /**
     * A tall screen lets both card rows be laid out, so getChildAt(1) exists.
     */
    @Test
    @Config(qualifiers = "h1000dp")
    public void twoCardsDeletedOneRightAfterTheOtherBothLeaveTheList() throws Exception {
        String email = AppHost.signIn();
        addCard("4111 1111 1111 1111");
        addCard("5555 4444 3333 1111");
        Activity menu = AppHost.launch(new Intent(AppHost.app(), ProfileMenuActivity.class));
        RecyclerView cards = open(menu, R.id.containerAssinatura).findViewById(R.id.recyclerCartoesUsuario);
        assertTrue(AppHost.waitFor(() -> cards.getChildCount() == 2, 10000));
        // The second delete is confirmed without waiting for the first answer; both removals must
        // still reach the list.
        for (int i = 0; i < 2; i++) {
            cards.getChildAt(i).findViewById(R.id.ivExcluirCC).performClick();
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        }
        // Waits for the backend first, then settles so the list can apply both answers before it
        // is counted.
        assertTrue(AppHost.waitFor(() -> assertUnpaid(email).getAsJsonArray("cards").size() == 0, 10000));
        AppHost.settle(null, 500);
        assertEquals(0, cards.getAdapter().getItemCount());
    }

    @Test
    public void manageShowsTheUnpaidStateAndAPaidUserCancels() throws Exception {
        // The CPF and phone are stored first, so the card form later goes straight to saving.
        String email = withCpfAndPhone(AppHost.signIn());
        Activity menu = AppHost.launch(new Intent(AppHost.app(), ProfileMenuActivity.class));
        Activity manage = open(menu, R.id.containerAssinatura);
        // An unpaid account shows "Free", its creation date as "member since", and no cancel
        // option. The date goes through the same convertTimeStampToDate the screen uses.
        see("Não há cobranças futuras");
        assertEquals("Free", text(manage, R.id.tvStatusAssinatura));
        assertEquals(Core.convertTimeStampToDate(assertUnpaid(email).get("created").getAsLong()),
                text(manage, R.id.tvMemberSince));
        assertEquals(View.INVISIBLE, manage.findViewById(R.id.tvCancelarAssinatura).getVisibility());

        // The backend flag only shows after the menu and manage screens are launched again.
        backend.BackendServer.setPaid(email, true);
        menu = AppHost.launch(new Intent(AppHost.app(), ProfileMenuActivity.class));
        manage = open(menu, R.id.containerAssinatura);
        assertEquals("Premium", text(manage, R.id.tvStatusAssinatura));
        assertEquals(View.VISIBLE, manage.findViewById(R.id.tvCancelarAssinatura).getVisibility());

        // A paid user's new card is only stored: no subscription is offered.
        Activity form = open(manage, R.id.tvCadastrarNovoCartao);
        fillCard(form, "4111111111111111", "122030");
        form.findViewById(R.id.btnConcluirEdicaoFormaPagamento).performClick();
        see("Cartão cadastrado com sucesso!");
        answer(DialogAction.POSITIVE);
        // The form closes as soon as the success dialog is acknowledged.
        assertTrue(form.isFinishing());

        manage.findViewById(R.id.tvCancelarAssinatura).performClick();
        see("Deseja cancelar a assinatura?");
        answer(DialogAction.POSITIVE);
        see("Sua assinatura foi cancelada.");
        answer(DialogAction.POSITIVE);
        final Activity before = manage;
        // Cancelling closes the manage screen, which then reopens itself; follow picks up the new
        // instance.
        assertTrue(AppHost.waitFor(before::isFinishing, 10000));
        manage = AppHost.follow(manage);
        assertEquals("Free", text(manage, R.id.tvStatusAssinatura));
        assertEquals(View.INVISIBLE, manage.findViewById(R.id.tvCancelarAssinatura).getVisibility());
        // The stored session must carry typeSignature 2, the value the backend holds for an unpaid
        // account.
        assertEquals(2, new SessionManager(AppHost.app()).getAuth().getTypeSignature().intValue());
        assertUnpaid(email);
    }

    @Test
    public void cardFormChecksItsFieldsInOrderAndShowsRefusals() throws Exception {
        String email = withCpfAndPhone(AppHost.signIn());
        Activity form = AppHost.launch(new Intent(AppHost.app(), FormasPagamento.class));
        // Each assertError submits the form and expects the first field still at fault: an empty
        // name, a short number, a four-digit date, then a two-digit CVV.
        type(form, R.id.edtNomeImpressoNoCartao, "");
        assertError(form, R.id.edtNomeImpressoNoCartao, "Por favor preencha o nome.");
        type(form, R.id.edtNomeImpressoNoCartao, "TESTE USUARIO");
        fillCard(form, "41111111", "1");
        assertError(form, R.id.edtNumeroCartao, "Preencha o cartão de crédito corretamente");
        fillCard(form, "4111111111111111", "1220");
        assertError(form, R.id.edtValidDates, "Data inválida");
        // 012020 passes the field check and is masked to 01/2020; it is then refused only as an
        // expired card.
        fillCard(form, "4111111111111111", "012020");
        type(form, R.id.edtCVV, "12");
        assertError(form, R.id.edtCVV, "CVV Inválido");
        type(form, R.id.edtCVV, "123");
        form.findViewById(R.id.btnConcluirEdicaoFormaPagamento).performClick();
        see("Este cartão está vencido.");
        answer(DialogAction.POSITIVE);

        // A refused coupon stays in the coupon dialog's field when the dialog is reopened.
        coupon(form, "VERAO2019");
        see("Cupom inválido! Tente novamente");
        answer(DialogAction.POSITIVE);
        form.findViewById(R.id.tvAddCupom).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertEquals("VERAO2019", text(again.findViewById(R.id.editText)));
        again.findViewById(R.id.ivFecharDialogCupom).performClick();

        // The refused coupon is not sent: billing, not the coupon, refuses the subscription.
        fillCard(form, "4111111111111111", "122030");
        form.findViewById(R.id.btnConcluirEdicaoFormaPagamento).performClick();
        see("Cartão cadastrado com sucesso!");
        answer(DialogAction.POSITIVE);
        // The second answer accepts the offer to subscribe with the new card.
        answer(DialogAction.POSITIVE);
        see(REFUSED);
        // The refusal comes from billing and not from the coupon.
        assertFalse(AppHost.screenText().contains("Cupom inválido ou expirado"));
        // The card is stored even though the subscription was refused.
        assertEquals(1, assertUnpaid(email).getAsJsonArray("cards").size());
    }

    /**
     * Launches whatever screen the click asked for and returns it.
     */
    private static Activity open(Activity from, int id) throws Exception {
        from.findViewById(id).performClick();
        return AppHost.launch(started(from));
    }

    /** The next screen the activity asked for, once it has. */
    private static Intent started(Activity from) throws Exception {
        // Peeks while waiting, then takes the intent, so each started intent is consumed exactly
        // once.
        assertTrue(AppHost.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null, 10000));
        return shadowOf(from).getNextStartedActivity();
    }

    private static void see(String text) throws Exception {
        // The awaited text is the failure message.
        assertTrue(text, AppHost.waitFor(() -> AppHost.screenText().contains(text), 10000));
    }

    private static void answer(DialogAction action) throws Exception {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(action).performClick();
        // A short settle lets the next dialog or screen appear before the following step.
        AppHost.settle(null, 100);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the view is not a TextView.
        return text(activity.findViewById(id));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * The CVV is always 123, a valid length, so only the number and date vary.
     */
    private static void fillCard(Activity form, String number, String date) {
        type(form, R.id.edtNumeroCartao, number);
        type(form, R.id.edtValidDates, date);
        type(form, R.id.edtCVV, "123");
    }

    /**
     * Clicks submit and reads the field's error. String.valueOf turns a missing error into "null",
     * so the mismatch is readable. The error is cleared afterwards so the next check starts fresh.
     */
    private static void assertError(Activity form, int id, String error) {
        form.findViewById(R.id.btnConcluirEdicaoFormaPagamento).performClick();
        assertEquals(error, String.valueOf(((EditText) form.findViewById(id)).getError()));
        ((EditText) form.findViewById(id)).setError(null);
    }

    /**
     * Types the code into the coupon dialog and activates it; the answer is read with see.
     */
    private static void coupon(Activity form, String code) {
        form.findViewById(R.id.tvAddCupom).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText(code);
        dialog.findViewById(R.id.btnAtivarCupon).performClick();
    }

    private static void addCard(String number) throws Exception {
        JsonObject[] answer = new JsonObject[1];
        // Expiry 1/2031 and CVV 321. The wait only ends once the callback has run; it does not
        // check whether the card was accepted.
        RequestService.registerCreditCard(AppHost.app(), "TESTE", number, 1, 2031, "321", callback(answer));
        assertTrue(AppHost.waitFor(() -> answer[0] != null, 10000));
    }

    /** Stores a CPF and phone through Profile/Update and in the session, as InformacoesAdd does. */
    private static String withCpfAndPhone(String email) throws Exception {
        SessionManager session = new SessionManager(AppHost.app());
        Auth auth = session.getAuth();
        auth.setmCpf("529.982.247-25");
        auth.setmPhone("(11) 98765-4321");
        session.createLoginSession(auth);
        JsonObject[] answer = new JsonObject[1];
        RequestService.updateUser(AppHost.app(), auth, callback(answer));
        assertTrue(AppHost.waitFor(() -> answer[0] != null, 10000));
        return email;
    }

    /**
     * Both outcomes write into the one-slot array, so callers learn only that an answer arrived.
     */
    private static RequestComponent.CallbackError callback(final JsonObject[] answer) {
        return new RequestComponent.CallbackError() {
            @Override
            public void onSuccess(JsonObject json) {
                answer[0] = json;
            }

            @Override
            public void onError(JsonObject json) {
                answer[0] = json;
            }
        };
    }

    /**
     * Fails unless the backend holds the account with typeSignature 2 and premium false. It
     * returns the account for further checks, and throws if the account is absent.
     */
    private static JsonObject assertUnpaid(String email) {
        JsonObject account = backend.BackendServer.account(email);
        assertEquals(2, account.get("typeSignature").getAsInt());
        assertFalse(account.get("premium").getAsBoolean());
        return account;
    }
}
