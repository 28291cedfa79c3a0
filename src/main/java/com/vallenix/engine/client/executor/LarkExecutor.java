/*
 * Turns JSON log records into Lark entries and hands them to the LarkClient singleton for sending.
 * postEntry first passes the raw JSON to the engine's Lark callback, if one is set, and then
 * parses it into a LarkEntry. It builds a ValueEntry, EventEntry or DurationEntry according to the
 * record's type string and sends that entry's proto. The static block registers a Map deserializer
 * with GsonHelper when the class is initialized, which happens before postEntry first parses
 * anything.
 */
package com.vallenix.engine.client.executor;

import com.vallenix.engine.common.helper.GsonHelper;
import com.vallenix.engine.sdk.impl.EngineManager;
import com.vallenix.tutor.live.engine.lark.LarkClient;
import com.vallenix.tutor.live.engine.lark.data.DurationEntry;
import com.vallenix.tutor.live.engine.lark.data.EventEntry;
import com.vallenix.tutor.live.engine.lark.data.ValueEntry;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class LarkExecutor {
    public synchronized void postEntry(String json) {
        // The callback sees every message, including ones that later fail to parse or carry a type
        // that is not handled below.
        if(EngineManager.getInstance().larkCallback() != null) {
            EngineManager.getInstance().larkCallback().onLarkMessage(json);
        }
        LarkEntry entry = GsonHelper.fromJson(json, LarkEntry.class);
        // Unparseable JSON or a missing type stops here, and a type other than the three handled
        // below is ignored as well.
        if(entry == null || entry.type == null)
            return;
        if(entry.type.equals("ValueEntry")) {
            ValueEntry newEntry = new ValueEntry(entry.url, entry.timestamp, entry.properties, entry.log_level);
            // value arrives as a string and is parsed according to value_type; for example, value
            // "42" with type "long" becomes 42L. An unlisted value_type leaves the value unset,
            // but the entry is still sent.
            if(entry.value_type.equals("int")) {
                newEntry.setValue(Integer.parseInt(entry.value));
            } else if(entry.value_type.equals("long")) {
                newEntry.setValue(Long.parseLong(entry.value));
            } else if(entry.value_type.equals("double")) {
                newEntry.setValue(Double.parseDouble(entry.value));
            } else if(entry.value_type.equals("bool")) {
                newEntry.setValue(Boolean.parseBoolean(entry.value));
            } else if(entry.value_type.equals("string")) {
                newEntry.setValue(entry.value);
            }
            LarkClient.getInstance().sendEntry(newEntry.toProto());
        } else if(entry.type.equals("EventEntry")) {
            EventEntry newEntry = new EventEntry(entry.url, entry.timestamp, entry.properties, entry.log_level);
            LarkClient.getInstance().sendEntry(newEntry.toProto());
        } else if(entry.type.equals("DurationEntry")) {
            DurationEntry newEntry = new DurationEntry(entry.url, entry.timestamp, entry.duration, entry.properties, entry.log_level);
            LarkClient.getInstance().sendEntry(newEntry.toProto());
        }

    }

    static {
        // Expects a JSON array of objects; for example, [{"a":"1"},{"b":"2"}] becomes {a=1, b=2}.
        // Only the first pair of each object is read, and a repeated key keeps its last value. Any
        // failure, such as input that is not an array, prints the trace and returns null.
        GsonHelper.registerDeserializer(Map.class, new JsonDeserializer<Map>() {
            @Override
            public Map deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                    {
                try {
                    JsonArray jsonArray = json.getAsJsonArray();
                    Iterator iterator = jsonArray.iterator();
                    Map map = new HashMap<String, String>();
                    while(iterator.hasNext()) {
                        JsonElement e = (JsonElement) iterator.next();

                            JsonObject jsonObject = e.getAsJsonObject();
                            Set set = jsonObject.entrySet();
                            Iterator itr = set.iterator();
                            Map.Entry entry = (Map.Entry) itr.next();
                            map.put(entry.getKey(), ((JsonElement)entry.getValue()).getAsString());

                    }
                    return map;
                } catch(Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }
}
