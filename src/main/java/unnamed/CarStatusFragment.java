/*
 * Shows the status screen of the currently selected vehicle and the actions offered for it.
 * onAttach injects dependencies and checks the host listener, and onCreateView shows a progress
 * bar. onActivityCreated then observes the activity-scoped CarSelectionViewModel and passes each
 * emitted resource to handleCarResource, which rebinds the car, sets row visibility from its
 * electric and paired flags and its config, and swaps child fragments. Child fragments that
 * implement RefreshManager.Refreshable are registered with the shared refreshManager when added
 * and unregistered when removed, and its end and cancel callbacks stop the swipe-refresh spinner.
 * Click handlers start activities; two of them expect a result.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.accenture.myrenault.R;
import com.accenture.myrenault.activities.EcoAdvicesActivity;
import com.accenture.myrenault.features.accesspairing.DisconnectVehicleActivity;
import com.accenture.myrenault.features.accesspairing.PairingPresentationActivity;
import com.accenture.myrenault.features.characteristics.CharacteristicsActivity;
import com.accenture.myrenault.features.deletevehicle.DeleteVehicleActivity;
import com.accenture.myrenault.features.initpin.InitPinPresentationActivity;
import com.accenture.myrenault.ui.refresh.RefreshManager;
import com.bradeza.configurator.central.model.configuration.Konfig;
import com.pelderio.carrepo.models.cars.Car;
import com.pelderio.kamereonui.features.battery.history.ChargeHistoryActivity;
import com.pelderio.myrui.buttons.MyrRoundedButton;
import com.pelderio.shared.facades.Resource;
import com.pelderio.shared.facades.Status;

import java.util.Map;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Car Satus fragment
 */

public class CarStatusFragment extends BaseFragment implements RefreshManager.RefreshListener {
    /**
     * Passed to ViewModelProviders in onActivityCreated, so it must already be injected by then,
     * which onAttach ensures.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Text looked up by keys such as "carpage_vehicle_add"; it is bound into the layout and also
     * read by the click handlers.
     */
    @Inject
    public Map<String, String> wording;

    /**
     * Not injected; within this class only handleCarResource assigns it, so onCreateView can bind
     * null on the first creation.
     */
    public CarBoundView car;

    @Inject
    public Konfig konfig;

    @Inject
    public RemoteConfig remoteConfig;

    @Inject
    public Prefs prefs;

    @Inject
    public CarListCache carListCache;

    /**
     * Watches this fragment's lifecycle, reports back through RefreshListener and keeps the
     * Refreshable child fragments.
     */
    @Inject
    public RefreshManager refreshManager;

    /**
     * Host saved in onAttach and used for analytics calls and intents.
     */
    private Context context;
    /**
     * The same object as context, cast in onAttach and set to null in onDetach; its callers check
     * for null.
     */
    private CarStatusListener listener;
    /**
     * Activity-scoped, so it is shared with other fragments of the same activity; it receives the
     * VIN of each car that is loaded.
     */
    private CarViewModel carViewModel;
    private AraFragmentTabCarStatusBinding binding;
    /**
     * Cleared, not disposed, in onStop, so it can still accept subscriptions after a restart.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);

        this.context = context;
        super.onAttach(context);

        // Fails fast when the host does not implement CarStatusListener; onAddClick relies on that
        // callback.
        if (!(context instanceof CarStatusListener)) {
            throw new IllegalStateException(String.format("%s must implement %s interface.", context, CarStatusListener.class.getSimpleName()));
        }

        listener = (CarStatusListener) context;
        // Makes refreshManager an observer of this fragment's lifecycle, so it receives its
        // lifecycle events.
        getLifecycle().addObserver(refreshManager);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public static CarStatusFragment newInstance() {
        return new CarStatusFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding is created here and every later callback reads it, which is why the resource
        // observer is only registered afterwards, in onActivityCreated.
        binding = (AraFragmentTabCarStatusBinding) BindingUtils.inflate(inflater, R.layout.ara_fragment_tab_car_status, container);
        binding.setWording(wording);
        binding.setCar(car);

        // Loading state until the first resource arrives; handleCarResource hides the progress bar
        // and shows the swipe layout whatever the status.
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.swipeRefresh.setVisibility(View.INVISIBLE);

        // Sends onRefreshEnded and onRefreshCancelled to this fragment so they can stop the
        // spinner.
        refreshManager.setRefreshListener(this);
        // Applies the wording and car bindings now instead of on the next frame.
        binding.executePendingBindings();

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the activity rather than the fragment, so these view models are shared with
        // the activity's other fragments and outlive a recreation of this fragment.
        ViewModelProvider viewModelProvider = ViewModelProviders.of(requireActivity(), viewModelFactory);
        carViewModel = viewModelProvider.get(CarViewModel.class);
        // Uses the view lifecycle owner, so observation stops once the view is destroyed and never
        // touches a binding that no longer exists.
        viewModelProvider.get(CarSelectionViewModel.class).getCurrentVehicle()
                .observe(getViewLifecycleOwner(), this::handleCarResource);
    }

    private void handleCarResource(Resource<Car> resource) {
        binding.progressBar.setVisibility(View.GONE);
        binding.swipeRefresh.setVisibility(View.VISIBLE);

        // A null resource or any status other than SUCCESS shows the error banner; SUCCESS with
        // null data changes nothing beyond the loading views above.
        if (resource != null && resource.getStatus().equals(Status.SUCCESS)) {
            Car carFromApi = resource.getData();

            if (carFromApi != null) {
                // Replaces the previously bound car; everything below reads the electric, paired
                // and config values of this new object.
                car = carFromApi.toBoundView(remoteConfig);
                binding.setCar(car);

                carViewModel.setVin(carFromApi.getVin());
                // Called before the child fragments below are registered, and refresh() is reached
                // only at the end of this block, after they are registered for this car.
                refreshManager.clear();

                MyrRoundedButton addVehicleButton = binding.addVehicleButton;
                addVehicleButton.setOnClickListener(this::onAddClick);
                addVehicleButton.setText(WordingHelper.getOrKey(wording, "carpage_vehicle_add"));
                addVehicleButton.setElectric(car.electric);
                addVehicleButton.setVisibility(View.VISIBLE);

                // The row shows only when the car's config flag "caracteristics_vehicle" is true.
                ViewAnimator.flipping(binding.characteristicsRow.getRoot(), car.config.getBoolean("caracteristics_vehicle"));
                binding.characteristicsRow.getRoot().setOnClickListener(this::onCharacteristicsClick);

                binding.ecodriveRow.content.setOnClickListener(this::onEcodriveClick);
                binding.ecodriveRow.content.setVisibility(View.VISIBLE);

                if (car.pairingAvailable) {
                    // Electric cars get wifi_bleu and the others wifi_jaune; the same resource id
                    // is passed to CarItem below.
                    int wifiAnimRes = car.electric ? R.raw.wifi_bleu : R.raw.wifi_jaune;
                    // Any current view animation is cleared before the new resource is set and
                    // looped forever through INFINITE.
                    binding.pairingRow.animationView.clearAnimation();
                    binding.pairingRow.animationView.setAnimation(wifiAnimRes);
                    binding.pairingRow.animationView.setRepeatCount(ValueAnimator.INFINITE);
                    binding.pairingRow.animationView.playAnimation();
                    binding.setPairingItem(new CarItem(wifiAnimRes,
                            com.pelderio.carrepo.R.drawable.ic_arrow_right,
                            WordingHelper.getOrKey(wording, "carpage_pairing"),
                            WordingHelper.getOrKey(wording, "carpage_pairing_show")));

                    binding.pairingRow.content.setVisibility(View.VISIBLE);
                } else {
                    binding.setPairingItem(null);
                    binding.pairingRow.content.setVisibility(View.GONE);
                }

                // Set even when the row is GONE; a hidden view receives no clicks, so it only
                // takes effect for pairable cars.
                binding.pairingRow.getRoot().setOnClickListener(this::onSyncClick);

                //Manage remove vehicle
                TextView deleteVehicle = binding.vehicleActions.removeVehicleButton;
                deleteVehicle.setText(WordingHelper.getOrKey(wording, "carpage_vehicle_remove"));
                deleteVehicle.setOnClickListener(this::onDeleteVehicleClick);

                //Manage quotation
                String quotation = car.config.getString("quotation");
                // Row visibility depends on car.config, while the click URL comes from a separate
                // "quotation" entry in remoteConfig.
                ViewAnimator.flipping(binding.quotationRow.getRoot(), quotation != null && !quotation.isEmpty());
                String quotationUrl = remoteConfig.getString("quotation");
                if (quotationUrl != null && !quotationUrl.isEmpty()) {
                    // The handler is attached only when remoteConfig holds a non-empty URL, and
                    // the lambda captures that URL.
                    binding.quotationRow.getRoot().setOnClickListener(v -> onQuotationClick(quotationUrl, v));
                }

                //Manage init pin code
                ViewAnimator.flipping(binding.initPinRow.getRoot(), !car.electric && car.paired && car.config.getBoolean("bja_set_pin_code"));
                // The row above shows only for non-electric, paired cars whose config sets
                // "bja_set_pin_code"; for example electric=false, paired=true and the flag true
                // shows it, and any one of the three turned the other way hides it.
                binding.initPinRow.getRoot().setOnClickListener(this::onInitPinClick);

                //Manage disconnect
                TextView disconnect = binding.vehicleActions.unpairButton;
                disconnect.setText(WordingHelper.getOrKey(wording, "unpairing_title"));
                disconnect.setOnClickListener(this::onDisconnectClick);

                //Manage charge history
                binding.chargeHistoryRow.content.setOnClickListener(this::onChargeHistoryClick);
                // Example: electric=true, paired=true and "ze_charge_history" true gives VISIBLE;
                // a car that is unpaired or not electric gets GONE.
                boolean showChargeHistory = car.electric && car.paired && car.config.getBoolean("ze_charge_history");
                binding.chargeHistoryRow.content.setVisibility(showChargeHistory ? View.VISIBLE : View.GONE);

                // Each flag holds for one kind of car, so isTcuSyncOk || isOtpSyncOk equals
                // car.paired: electric=false with paired=true gives isOtpSyncOk=true, and
                // paired=false makes both false.
                boolean isOtpSyncOk = !car.electric && car.paired;
                boolean isTcuSyncOk = car.electric && car.paired;

                binding.swipeRefresh.setOnRefreshListener(this::onRefreshRequested);
                // Pull-to-refresh is therefore enabled only for paired cars.
                binding.swipeRefresh.setEnabled(isTcuSyncOk || isOtpSyncOk);
                // colorZe for electric cars, the other shared colour for the rest.
                binding.swipeRefresh.setColorSchemeResources(car.electric ?
                        com.pelderio.shared.R.color.colorZe : com.pelderio.shared.R.color.colorRenault);

                // The spinner starts at once for paired cars when the refresh below runs.
                // onRefreshEnded or onRefreshCancelled turns it off.
                if ((isTcuSyncOk || isOtpSyncOk) && !TextUtils.isEmpty(prefs.getString("WIRED_ACCOUNT_ID")))
                    binding.swipeRefresh.setRefreshing(true);

                // The HVAC and charging-schedule children need ZE services plus their own config
                // flag; when either is missing, their container is hidden and any fragment in it
                // is removed.
                boolean isZe = car.hasZeServices();
                showFragment(binding.hvacContainer, CarHvacFragment::new, isZe && car.config.getBoolean("ze_hvac"));
                showFragment(binding.chargingScheduleContainer, ChargingScheduleFragment::new, isZe && car.config.getBoolean("ze_charging_schedule"));

                // Always replaced rather than attached only when absent, so the header type
                // follows the current electric and paired flags on every successful emission; it
                // needs car to have been set above.
                replaceFragment(R.id.carHeaderContainer, this::createHeaderFragment);

                final String accountId = prefs.getString("WIRED_ACCOUNT_ID");
                // The same condition that turned the spinner on above: a paired car plus a
                // non-empty stored account id.
                if (car.paired && !TextUtils.isEmpty(accountId)) {
                    refreshManager.refresh(accountId);
                }
            }
        } else {
            SnackBarHelper.showError(binding.rootLayout, WordingHelper.getOrKey(wording, "banner_title_oups"));
        }
    }

    /**
     * Either shows the container and adds a child only when it is empty, or hides it and removes
     * its child; a repeated visible call keeps the existing child instead of creating a new one.
     */
    private void showFragment(ViewGroup view, FragmentFactory<?> fragment, boolean visible) {
        if (visible) {
            view.setVisibility(View.VISIBLE);
            attachFragmentIfAbsent(view, fragment);
        } else {
            view.setVisibility(View.GONE);
            removeFragment(view);
        }
    }

    /**
     * The factory is called only when no fragment is found under the container id.
     */
    private void attachFragmentIfAbsent(ViewGroup view, CarStatusFragment.FragmentFactory<?> fragmentFactory) {
        if (getChildFragmentManager().findFragmentById(view.getId()) == null)
            replaceFragment(view.getId(), fragmentFactory);
    }

    /**
     * A Refreshable child is unregistered before its removal, so refreshManager no longer keeps
     * it; when the container is empty the transaction is never committed.
     */
    private void removeFragment(ViewGroup container) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        final Fragment fragment = fragmentManager.findFragmentById(container.getId());
        if (fragment != null) {
            if (fragment instanceof RefreshManager.Refreshable)
                refreshManager.unregister((RefreshManager.Refreshable) fragment);
            transaction.remove(fragment);
            // commitNow applies the removal at once, so a later findFragmentById in the same pass
            // already finds the container empty.
            transaction.commitNow();
        }
    }

    /**
     * Puts a new child from fragmentFactory into the container and moves refresh registration from
     * the old child to the new one; this works whether or not the container held a fragment
     * before.
     */
    private void replaceFragment(int container, CarStatusFragment.FragmentFactory<?> fragmentFactory) {
        Fragment oldFragment = getChildFragmentManager().findFragmentById(container);
        if (oldFragment instanceof RefreshManager.Refreshable)
            refreshManager.unregister((RefreshManager.Refreshable) oldFragment);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The factory runs only here, so a fragment is built only when a replacement actually
        // happens.
        Fragment newFragment = fragmentFactory.makeFragment();
        transaction.replace(container, newFragment);
        // Synchronous commit, so the registration below and later lookups see the new fragment.
        transaction.commitNow();

        if (newFragment instanceof RefreshManager.Refreshable)
            refreshManager.register((RefreshManager.Refreshable) newFragment);
    }

    /**
     * Defers fragment creation; filled with constructor references such as CarHvacFragment::new or
     * with createHeaderFragment.
     */
    interface FragmentFactory<T extends Fragment> {
        T makeFragment();
    }

    /**
     * Example: electric=false, paired=true gives OtpCarHeaderFragment; electric=true, paired=true
     * gives MyzeCarHeaderFragment; any unpaired car gets CarHeaderFragment. It reads this.car, so
     * it must run only after a car is bound.
     */
    private Fragment createHeaderFragment() {
        CarBoundView currentCar = this.car;
        return !currentCar.electric && currentCar.paired ? new OtpCarHeaderFragment()
                : currentCar.electric && currentCar.paired ? new MyzeCarHeaderFragment()
                : new CarHeaderFragment();
    }

    @Override
    public void onStop() {
        super.onStop();
        disposables.clear();
    }

    /**
     * Pull-to-refresh handler; a null account id skips the call, and unlike the automatic call in
     * handleCarResource it passes true as the second argument.
     */
    private void onRefreshRequested() {
        final String accountId = prefs.getString("WIRED_ACCOUNT_ID");
        if (accountId != null)
            refreshManager.refresh(accountId, true);
    }

    /**
     * The VIN and image extras are added only when a car is bound; otherwise the activity starts
     * without them.
     */
    private void onCharacteristicsClick(View view) {
        AnalyticsHelper.trackEvent(context, "Car data", "Characteristics");
        Intent intent = new Intent(getContext(), CharacteristicsActivity.class);
        if (car != null) {
            intent.putExtra("char-vin", car.vin);
            intent.putExtra("char-image", car.imageUrl);
        }
        startActivity(intent);
    }

    private void onEcodriveClick(View view) {
        AnalyticsHelper.trackEvent(context, "Car data", "Ecodrive");
        startActivity(new Intent(context, EcoAdvicesActivity.class));
    }

    private void onDeleteVehicleClick(View view) {
        AnalyticsHelper.trackEvent(context, "Car data", "Delete a car request");
        Intent intent = new Intent(getActivity(), DeleteVehicleActivity.class);
        // The VIN comes from prefs, not from the bound car. A null or empty VIN shows the error
        // banner instead.
        final String vin = prefs.getVin();
        // An empty or null VIN shows the error banner and starts nothing.
        if (!TextUtils.isEmpty(vin)) {
            intent.putExtra("vin", vin);
            intent.putExtra("accountId", prefs.getString("WIRED_ACCOUNT_ID"));
            // Request code 428 is matched in onActivityResult to show the deletion success banner.
            startActivityForResult(intent, 428);
        } else {
            SnackBarHelper.showError(binding.rootLayout, WordingHelper.getOrKey(wording, "banner_title_oups"));
        }
    }

    private void onDisconnectClick(View view) {
        Intent intent = new Intent(getActivity(), DisconnectVehicleActivity.class);
        final String vin = prefs.getVin();
        if (!TextUtils.isEmpty(vin)) {
            intent.putExtra("vin", vin);
            intent.putExtra("accountId", prefs.getString("WIRED_ACCOUNT_ID"));
            // Request code 555 is matched in onActivityResult, which marks the bound car unpaired
            // on RESULT_OK.
            startActivityForResult(intent, 555);
        } else {
            SnackBarHelper.showError(binding.rootLayout, wording.get("banner_title_oups"));
        }
    }

    private void onChargeHistoryClick(View view) {
        AnalyticsHelper.trackEvent(requireActivity(), "Car data", "Charge history");
        startActivity(new Intent(getActivity(), ChargeHistoryActivity.class));
    }

    private void onQuotationClick(String quotationUrl, View view) {
        AnalyticsHelper.trackEvent(context, "Car data", "Ask for a quotation");
        // The URL from remoteConfig is parsed and formatted by HTMLHelper and then opened in a web
        // view titled from wording.
        KeyboardUtils.openWebView(getContext(), wording.get("quotation_webview_title"), HTMLHelper.format(HTMLHelper.parse(quotationUrl)).toString());
    }

    /**
     * Passes the tap to the host; does nothing between onDetach and the next onAttach.
     */
    private void onAddClick(View view) {
        if (listener != null) {
            listener.onAddButtonClicked();
        }
    }

    private void onInitPinClick(View view) {
        startActivity(new Intent(getActivity(), InitPinPresentationActivity.class));
    }

    private void onSyncClick(View view) {
        // The four-argument trackEvent, with its first argument chosen by
        // carListCache.isElectric().
        AnalyticsHelper.trackEvent(context, carListCache.isElectric() ? "Pairing ZE" : "Pairing OTP", "Car data", "Synchronize my vehicle");
        Intent intent = new Intent(context, PairingPresentationActivity.class);
        // True for non-electric vehicles, judged from carListCache and not from the bound car.
        intent.putExtra("vehicle_IVI", !carListCache.isElectric());
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for the two request codes is handled; cancellations and other codes do
        // nothing beyond super.
        if (requestCode == 428 && resultCode == Activity.RESULT_OK) {
            SnackBarHelper.showSuccess(binding.rootLayout, wording.get("vehicle_suppression_success_popup_title"));
        } else if (requestCode == 555 && resultCode == Activity.RESULT_OK) {
            // Updates the bound car in place instead of waiting for a new resource.
            car.setPaired(false);
            SnackBarHelper.showSuccess(binding.rootLayout, WordingHelper.getOrKey(wording, "unpairing_confirmation_banner"));
        }
    }

    @Override
    public void onRefreshEnded() {
        // Stops the spinner started in handleCarResource or by a pull.
        binding.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onRefreshCancelled() {
        binding.swipeRefresh.setRefreshing(false);
        // Also enables pull-to-refresh again, whatever the car's paired state.
        binding.swipeRefresh.setEnabled(true);
    }
}
