/*
 * Looks up the detail layout's views once and wires the download button to a view model. Callers
 * bind, call setViewModel, then call executePendingBindings; only that last call attaches the
 * click listener.
 */
package databinding;

import android.view.View;
import android.widget.Button;

import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.LifecycleOwner;

import br.com.velrerix.R;
import br.com.velrerix.presentation.cell.management.material.detail.MaterialCellDetailNavigationOption;
import br.com.velrerix.presentation.cell.management.material.detail.MaterialCellDetailViewModel;

/**
 * Binding for material_cell_detail_activity. The download control asks the view model to start
 * the download.
 */
public class MaterialCellDetailActivityBinding {

    private final View rootView;
    public final Button btnDownload;
    public final ComposeView composeView;
    public final LayoutToolbarBinding layoutToolbar;
    private MaterialCellDetailViewModel viewModel;
    private LifecycleOwner lifecycleOwner;

    private MaterialCellDetailActivityBinding(View rootView) {
        this.rootView = rootView;
        btnDownload = rootView.findViewById(R.id.btn_download);
        composeView = rootView.findViewById(R.id.compose_view);
        // The included layout is bound from its own root, which must be the Toolbar.
        layoutToolbar = LayoutToolbarBinding.bind(rootView.findViewById(R.id.layout_toolbar));
    }

    public static MaterialCellDetailActivityBinding bind(View rootView) {
        return new MaterialCellDetailActivityBinding(rootView);
    }

    public View getRoot() {
        return rootView;
    }

    public void setViewModel(MaterialCellDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public void executePendingBindings() {
        // A local copy, so the listener keeps the model it was bound with even if setViewModel is
        // called again later.
        MaterialCellDetailViewModel model = viewModel;
        // With no model the listener is removed. With one, a click emits
        // MATERIAL_DOWNLOAD_PROCESSING for the screen to act on.
        btnDownload.setOnClickListener(model == null ? null
                : view -> model.navigate(MaterialCellDetailNavigationOption.MATERIAL_DOWNLOAD_PROCESSING));
    }
}
