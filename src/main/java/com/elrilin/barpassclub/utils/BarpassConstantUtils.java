/*
 * Holds static state shared across the whole process, such as string and position lists, an
 * FaqAdapter with its list, numeric values and boolean flags. Beside this state it keeps integer
 * request codes and four functions that turn fixed display labels into numeric codes. Only four
 * request codes are final, so any caller can reassign the rest. Every value lasts until the
 * process ends.
 */
package com.elrilin.barpassclub.utils;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.elrilin.barpassclub.adapters.FaqAdapter;
import com.elrilin.barpassclub.model.FaqModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BarpassConstantUtils {


    /**
     * These lists are created once and shared, so entries added by one caller stay visible to all
     * others until someone clears them.
     */
    public static ArrayList<String> itemsCheckedList = new ArrayList<>();
    public static List<Integer> checkedItemPositions = new ArrayList<>();
    public static ArrayList<String> barTipoItens = new ArrayList<>();
    public static ArrayList<String> filtroItens = new ArrayList<>();
    public static ArrayList<String> restauranteFiltros = new ArrayList<>();
    public static JsonObject favoriteRanges;

    /**
     * Unlike the rest of the members this method is not static, so callers need an instance just
     * to show a short Toast.
     */
    public void toasty(String msg, Context context){
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public final static int RQ_ADD_INFO = 20;

    public static int RQ_FILTER_RESTRITIONS = 1;
    public static int RQ_FILTER_CATEGORIES = 2;
    public static int RQ_FILTER_BARS = 3;
    public static int RQ_FILTER_RESTAURANTS = 4;

    public static int FILTER_TYPE_SUB_CATEGORY = 0;
    public static int FILTER_TYPE_CHOICE = 1;

    public static int BAR_TYPE_FAV = 5;
    public static int BAR_TYPE_NORMAL = 6;

    public static int RQ_FILTER = 14;

    public static String TAG_RESULT = "result_categorias";
    public static String RESULT_RESTRICOES = "RESULT_RESTRICOES";

    public static int RQ_INTENT_RESTRICTIONS = 10;
    public static int RQ_INTENT_CAT = 11;
    public static int RQ_INTENT_BARZINHOS = 12;
    public static int RQ_INTENT_RESTAURANTE = 13;


    public static FaqAdapter adapter;
    public static List<FaqModel> data;

    public static String categoriaItem;

    public static String id;

    /**
     * valorTotal starts at 0 explicitly; valorPagar defaults to 0.0 and valorTotalBig to null, so
     * read valorTotalBig with a null check.
     */
    public static double valorTotal = 0;
    public static double valorPagar;
    public static BigDecimal valorTotalBig;

    public static boolean avaliacaoEnviada = false;


    public static String TAG = "valordebug";


    public static Double latMega = -23.444726834669176;
    public static Double longiMega = -46.970260615926236;

    public static int SIMPLE_ITEM = 20;
    public static int DETAIL_ITEM = 21;

    /**
     * Five static flags, all false at start, that keep their value for every caller until
     * reassigned.
     */
    public static boolean VEGANO = false;
    public static boolean VEGETARIANO = false;
    public static boolean SEM_GLUTEN = false;
    public static boolean COM_BRINQUEDOTECA = false;
    public static boolean COM_ACCCESS = false;

//payMode
    public static int PREMIUM = 0;
    public static int CONVENIADO = 1;
    public static int FREE_RESTRICTION = 2;
    public static int FREE = 3;

    public static String GOOGLE_PLAY_ADDRESS = "https://play.google.com/store/apps/details?id=com.elrilin.barpassclub&hl=pt-BR";

    public static String APPLE_STORE ="https://apps.apple.com/br/app/barpass-club/id1466066748?l=pt";


    /**
     * The final codes 15 to 17 do not overlap RQ_FILTER (14), the RQ_INTENT codes 10 to 13 or the
     * RQ_FILTER_ codes 1 to 4.
     */
    public static final int RQ_FILTRO_HOME = 17;
    public static final int RQ_SUB_CAT_RESTAURANTE = 16;
    public static final int RQ_SUBCAT_BARS = 15;


    /**
     * Returns 0 to 5 for the six known labels and 99 for null or any other text. Matching is
     * exact, so "Boteco" gives 0, but "boteco" or "Hamburguer" without the accent gives 99.
     */
    public static Integer catEnumValue(String category){

        // The null check comes first because switching on a null String throws
        // NullPointerException.
        if (category == null){
            return 99;
        }else {
            switch (category){
                case "Boteco":
                    return 0;
                case "Lanchonete":
                    return 1;
                case "Barzinho":
                    return 2;
                case "Restaurante":
                    return 3;
                case "Hambúrguer":
                    return 4;
                case "Outros":
                    return 5;
                default: return 99;
            }

        }

    }


    /**
     * Same pattern with codes 0 to 4; labels must match exactly as written here, so "Sem glútem"
     * gives 2 and "Com acessibilidade" gives 4.
     */
    public static Integer catEnumRestrictions(String restrition){
        if (restrition == null){
            return 99;
        }
        else {
            switch (restrition){
                case "Vegano":
                    return 0;
                case "Vegetariano":
                    return 1;
                case "Sem glútem":
                    return 2;
                case "Com brinquedoteca":
                    return 3;
                case "Com acessibilidade":
                    return 4;
                default:return 99;
            }
        }
    }

    /**
     * Codes 0 to 5; the label "Brew Pub(artesanais)" must match with no space before the
     * parenthesis, or the result is 99.
     */
    public static Integer catSubBarCategoryEnum(String catSubBar){
        if (catSubBar == null){
            return 99;
        }else {
            switch (catSubBar){
                case "Balcão":
                    return 0;
                case "Brew Pub(artesanais)":
                    return 1;
                case "Chope":
                    return 2;
                case "Para Paquerar":
                    return 3;
                case "Karaokê":
                    return 4;
                case "Bar/Balada":
                    return 5;
                default: return 99;
            }
        }

    }

    /**
     * Codes 0 to 10 for eleven labels; 99, the fallback shared by all four mappers, lies outside
     * every real range, so it never collides with a real code.
     */
    public static Integer catSubCatRestaurantEnum(String catSubRest){

        if (catSubRest == null){
            return 99;
        }else {
            switch (catSubRest){
                case "Francês":
                    return 0;
                case "Contemporâneo":
                    return 1;
                case "Italiano":
                    return 2;
                case "Paulista":
                    return 3;
                case "Brasileira":
                    return 4;
                case "Japonês":
                    return 5;
                case "Português":
                    return 6;
                case "Churrascaria":
                    return 7;
                case "Para almoçar":
                    return 8;
                case "Para Jantar":
                    return 9;
                case "Cozinha":
                    return 10;
                default:return 99;
            }

        }
    }
}
