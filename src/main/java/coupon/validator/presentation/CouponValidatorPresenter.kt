/*
 * Turns a coupon id and code into a stream of validation states for the screen. Each submitted
 * pair runs the interactor's validation, emitting Loading first and then Success when it
 * completes, or Valid or Error depending on which failure occurs. The navigator is used only to
 * open coupon statistics.
 */
package coupon.validator.presentation

import app.coupon7.CouponValidator
import app.navigation3.CouponCodesNavigator
import app.ui.ParameterizedObservable
import app.ui.StateHolder
import com.obrevik.common.domain.model.StemXErrorLabel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.exceptions.CompositeException
import retrofit2.HttpException

class CouponValidatorPresenter(
	private val interactor: CouponValidator,
	private val navigator: CouponCodesNavigator
): StateHolder<CouponValidatorPresenter.ValidationState> {

	sealed class ValidationState {
		object Loading: ValidationState()
		data class Error(val throwable: Throwable): ValidationState()
		object Valid : ValidationState()
		object Success : ValidationState()
	}


	/**
	 * For example, submitting ("A", "X") emits Loading and then Success if validation completes,
	 * or Loading and then Valid if it fails with HTTP 500.
	 */
	private val validationStream: ParameterizedObservable<ValidationState, Pair<String, String>> = ParameterizedObservable { couponData ->
		interactor
			.validateCoupon(couponData.first, couponData.second)
			// if the stream completes it means that the validation is successful
			.toSingleDefault<ValidationState>(ValidationState.Success)
			// when the stream throws emits an error state
			.onErrorReturn { throwable ->
				if (throwable.isSuppressedError()) {
					// These listed failures become Valid, so their throwable never reaches the
					// state stream.
					ValidationState.Valid
				} else {
					ValidationState.Error(throwable)
				}
			}
			.toObservable()
			.startWithItem(ValidationState.Loading)
	}
	
	override val state: Observable<ValidationState> by validationStream

	// Errors that are reported as their own state instead of a failure
	private fun Throwable.isSuppressedError(): Boolean {
		// For a CompositeException, only the first inner exception is checked.
		return this is StemXErrorLabel && this.label == "label_error_coupon_not_found"
			|| this is StemXErrorLabel && this.label == "stemx_server_error"
			|| this is HttpException && this.code() == 500
			|| this is CompositeException && this.exceptions[0] is HttpException && (this.exceptions[0] as HttpException).code() == 500
	}
	
	fun reportCouponStatistics(couponId: String, couponTitle: String) {
		navigator.showCouponStatistics(couponId, couponTitle)
	}

	/**
	 * The pair order matters: first is the id and second is the code, matching how
	 * validationStream reads it.
	 */
	fun validateCoupon(couponId: String, couponCode: String) = validationStream.submitParam(Pair(couponId, couponCode))
}
