/*
 * Base for Rx service requests whose JSON reply is read as text by a custom converter and then
 * parsed by ResultMapper with the app's default Gson. Subclasses choose the target through
 * getDomainClass, getResponseClass, responseType or getDomainType. A null domain class skips
 * parsing, and otherwise a non-null response type takes precedence over the class. shouldUnwrap
 * decides whether the converter strips the outer wrapper object before the text is returned.
 */
package com.symetia.mobile.android.mytelstra.services.rx;

import com.symetia.mobile.android.mytelstra.domain.login.UserAccount;
import com.symetia.mobile.android.mytelstra.domain.util.GsonProvider;
import com.symetia.mobile.android.mytelstra.domain.util.StringUtils;
import com.symetia.mobile.android.mytelstra.services.ServiceContext;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedInput;

import rx.functions.Func1;

public abstract class BaseServiceRequest<OutputType> extends BaseRxService<OutputType> {

    public BaseServiceRequest(ServiceContext serviceContext, OmnitureData omnitureData, UserAccount userAccount) {
        super(serviceContext, omnitureData, userAccount);
    }

    /**
     * The class the body is parsed into; null means the body is not parsed. Subclasses give it
     * here or through getResponseClass.
     */
    protected Class<OutputType> getDomainClass() {
        return getResponseClass();
    }

    /**
     * The response class of a request, read by getDomainClass; null by default.
     */
    protected Class getResponseClass() {
        return null;
    }

    /**
     * The generic type the body is parsed into when a class is not enough (lists, wrappers);
     * null by default. Read through getResponseType.
     */
    protected Type responseType() {
        return getDomainType();
    }

    /**
     * Same as responseType, for the content services that name it so.
     */
    protected Type getDomainType() {
        return null;
    }

    /**
     * Defaults to true, so unless a subclass overrides it the converter strips the wrapper object
     * from every reply.
     */
    protected boolean shouldUnwrap() {
        return true;
    }

    @Override
    protected GsonConverter createConverter() {
        // The anonymous converter returns the body as a String and ignores the type argument, so
        // no object mapping happens here and parsing is left to ResultMapper.
        return new GsonConverter(GsonProvider.getDefaultGson()) {
            @Override
            public Object fromBody(TypedInput body, Type type) throws ConversionException {
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(body.in()));
                    StringBuilder out = new StringBuilder();
                    String line;
                    // readLine drops line terminators, so lines are joined with nothing between
                    // them; whitespace between JSON tokens does not matter, so the parse result is
                    // the same.
                    while ((line = reader.readLine()) != null) {
                        out.append(line);
                    }
                    String jsonString = out.toString();
                    if (shouldUnwrap()) {
                        jsonString = StringUtils.removeWrapperObjectFromJsonString(jsonString);
                    }
                    return jsonString;
                } catch (IOException ex) {
                    // Read failures are rethrown as ConversionException, the checked exception
                    // fromBody may throw.
                    throw new ConversionException(ex);
                }
            }
        };
    }

    @Override
    public OmnitureData getOmnitureData() {
        return omnitureData;
    }

    protected Type getResponseType() {
        return responseType();
    }

    @Override
    protected Func1<CallResult, OutputType> getResultMapper() {
        return new ResultMapper();
    }

    protected class ResultMapper implements Func1<CallResult, OutputType> {
        @Override
        public OutputType call(CallResult callResult) {
            OutputType objectToReturn = null;
            // The checks run in this order. A null domain class gives a null result even if a
            // response type is set; otherwise a non-null response type wins over the class. For
            // example, DeepLinkMappingsRequest sets both and is parsed through its TypeToken type.
            if (getDomainClass() == null) {
                // onResultReceived still runs with null, so replies that are not parsed also pass
                // on the fromCache flag.
                onResultReceived(objectToReturn, callResult.fromCache);
            } else if (getResponseType() != null) {
                objectToReturn = GsonProvider.getDefaultGson().fromJson(callResult.body, getResponseType());
                onResultReceived(objectToReturn, callResult.fromCache);
            } else {
                objectToReturn = GsonProvider.getDefaultGson().fromJson(callResult.body, getDomainClass());
                onResultReceived(objectToReturn, callResult.fromCache);
            }
            return objectToReturn;
        }
    }
}
