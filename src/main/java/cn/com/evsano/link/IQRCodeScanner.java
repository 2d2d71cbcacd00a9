/*
 * Base for scanners that supply a layout resource and set up its view while also parsing scanned
 * input. The default implementation runs the input through the deep-link handlers. It passes on
 * only the results whose value isSupported accepts and turns any other result into an
 * UnSupportError.
 */
package cn.com.evsano.link;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import cn.com.evsano.map.R;

import com.nio.pe.niopower.niopowerlibrary.parser.DeepLinkConfig;
import com.nio.pe.niopower.niopowerlibrary.parser.ParseContext;
import com.nio.pe.niopower.niopowerlibrary.parser.ParseResult;
import com.nio.pe.niopower.niopowerlibrary.parser.UnSupportError;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public abstract class IQRCodeScanner implements InputParser {

    public abstract int getLayoutId();

    public abstract void setupView(View view);

    public static class DefaultQRCodeScanner extends IQRCodeScanner {
        @Override
        public Observable<ParseResult<String>> parse(@NonNull Context context, String input) {
            // setFlag(false) is applied before parse, and compose wraps the resulting stream with
            // the support check.
            return new ParseContext(context, DeepLinkConfig.getHandlers())
                    .setFlag(false)
                    .parse(input).compose(this::filterResults);
        }

        private ObservableSource filterResults(Observable observable) {
            return observable.flatMap((Function<ParseResult, ObservableSource>) this::checkResult);
        }

        private ObservableSource checkResult(ParseResult parseResult) throws Exception {
            // The value is cast to String before the check; because isSupported here returns true
            // for any input, every result passes through unchanged.
            return isSupported((String) parseResult.getValue()) ? Observable.just(parseResult) : Observable.error(new UnSupportError());
        }

        @Override
        public int getLayoutId() {
            return R.layout.fragment_common_qrcode_layout;
        }

        @Override
        public void setupView(View view) {
        }

        @Override
        public boolean isSupported(String input) {
            return true;
        }
    }
}
