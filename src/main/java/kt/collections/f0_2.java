package kt.collections;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import app.model.KolInfo;
import app.model.MessageInfo;
import app.model.Pagination;
import com.elritix.common.network.model.ImageModel;
import com.elritix.common.network.model.KolInfoModel;
import com.elritix.common.network.model.MessageModel;
import com.elritix.common.network.model.PaginationModel;
import com.elritix.domain.model.Image;
import java.util.List;

/** The app's merged helpers the code calls under this name (not kotlin.collections' API): model mappers, byte packing, preferences. */
public final class f0_2 {
    private f0_2() {
    }

    /** A server message as the app's MessageInfo. */
    public static MessageInfo P(MessageModel model) {
        return new MessageInfo(model.getCode(), model.getDesc(), model.getMessage(), model.getRewardValue());
    }

    /** A cover image as the app's Image. */
    public static Image O(ImageModel model) {
        return new Image(model.getVert(), model.getHorz());
    }

    /** One page of results: the items that [items] maps, with the page's counts and KOL info. */
    public static Pagination Q(PaginationModel<?> page, functions.Function0<?> items) {
        KolInfoModel kol = page.getKolInfo();
        return new Pagination((List<?>) items.invoke(), page.getTotal(), page.getNext(), page.getAllTotal(),
                kol == null ? null : new KolInfo(kol.getId(), kol.getBookId(), kol.getDeepLink()));
    }

    /** Writes [value] big-endian as four bytes into [bytes] at [offset]. */
    public static void t(int value, int offset, byte[] bytes) {
        bytes[offset] = (byte) (value >>> 24);
        bytes[offset + 1] = (byte) (value >>> 16);
        bytes[offset + 2] = (byte) (value >>> 8);
        bytes[offset + 3] = (byte) value;
    }

    /** The app's default shared preferences. */
    public static SharedPreferences p(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Opens the account settings screen (linked sign-ins, email). */
    public static void M(Context context) {
        context.startActivity(new android.content.Intent().setClassName(context, "net.lorrefen.freenovel.app.settings.account.AccountSettingActivity"));
    }
}
