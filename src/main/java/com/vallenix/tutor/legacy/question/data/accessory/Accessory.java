/*
 * Models an accessory attached to a question by an integer type code and turns JSON into the
 * matching subclass. Each nested deserializer reads the type field first, then parses the same
 * element as OptionAccessory for 101, RichOptionAccessory for 102, LabelContentAccessory for 181,
 * and UnknownTypeAccessory for anything else. The two deserializers differ only in the parsing
 * helper they use. Any failure, including a missing or non-numeric type field, comes out as
 * JsonParseException.
 */
package com.vallenix.tutor.legacy.question.data.accessory;

import com.vallenix.tutor.common.model.BaseData;
import com.vallenix.tutor.legacy.question.data.solution.LabelContentAccessory;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.bramenia.android.common.helper.GsonHelper;
import com.zensazo.android.common.json.JsonMapper;

import java.lang.reflect.Type;

public class Accessory extends BaseData {
    public static final int UNKNOW_TYPE = 0;
    public static final int OPTION_TYPE = 101;
    public static final int RICH_OPTION_TYPE = 102;
    public static final int TRANSLATION_TYPE = 151;
    public static final int LABELCONTENT_TYPE = 181;
    public static final int MEDIA_TYPE = 184;
    public static final int LAW_TYPE = 183;
    /**
     * Holds one of the type constants above; the deserializers choose the subclass by this value.
     */
    private int type;

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static final class VallenixAccessoryDeserializer implements JsonDeserializer {
        public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            return parseAccessory(json);
        }

        private static Accessory parseAccessory(JsonElement json) {
            try {
                // A missing type field makes get return null, and getAsInt then throws; the catch
                // below turns that into JsonParseException.
                int type = json.getAsJsonObject().get("type").getAsInt();
                if (type == 101) {
                    return GsonHelper.fromJson(json, OptionAccessory.class);
                }
                if (type == 102) {
                    return GsonHelper.fromJson(json, RichOptionAccessory.class);
                }
                if (type == 181) {
                    return GsonHelper.fromJson(json, LabelContentAccessory.class);
                }
                // Codes with no branch of their own, such as 151, 183 and 184, also land here, so
                // those accessories parse as the unknown subclass.
                return GsonHelper.fromJson(json, UnknownTypeAccessory.class);
            } catch (Throwable e) {
                // Wrapping every Throwable means callers see bad input only as JsonParseException,
                // the exception Gson deserializers use for parse errors.
                throw new JsonParseException(e);
            }
        }
    }

    /**
     * Same dispatch as VallenixAccessoryDeserializer, but parsing goes through JsonMapper.
     */
    public static final class ZensazoAccessoryDeserializer implements JsonDeserializer {
        public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            return parseAccessory(json);
        }

        private static Accessory parseAccessory(JsonElement json) {
            try {
                int type = json.getAsJsonObject().get("type").getAsInt();
                if (type == 101) {
                    return JsonMapper.fromJson(json, OptionAccessory.class);
                }
                if (type == 102) {
                    return JsonMapper.fromJson(json, RichOptionAccessory.class);
                }
                if (type == 181) {
                    return JsonMapper.fromJson(json, LabelContentAccessory.class);
                }
                return JsonMapper.fromJson(json, UnknownTypeAccessory.class);
            } catch (Throwable e) {
                throw new JsonParseException(e);
            }
        }
    }

    public static final class UnknownTypeAccessory extends Accessory {
        public UnknownTypeAccessory() {
            // The type starts as UNKNOW_TYPE (0) when this constructor runs.
            setType(UNKNOW_TYPE);
        }
    }
}
