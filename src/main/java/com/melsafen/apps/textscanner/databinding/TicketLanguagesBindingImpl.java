/*
 * Binds one language row: the text view shows the Language's name, the tick image is shown only
 * when that Language is selected, and a click on the whole row passes the current position and
 * Language to an ItemClickListener. Each setter stores its value, sets its own dirty bit under the
 * object lock and asks for a rebind. executeBindings then takes and clears all bits in one step
 * and touches only the views whose inputs changed. The click callback reads the fields when the
 * click happens, so it always sees the latest values.
 */
package com.melsafen.apps.textscanner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melsafen.apps.textscanner.BR;

public class TicketLanguagesBindingImpl extends TicketLanguagesBinding implements com.melsafen.apps.textscanner.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public TicketLanguagesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the size of the bindings array: slot 0 is the root layout, slot 1 the text view
        // and slot 2 the tick image, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TicketLanguagesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable fields to watch, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        // The tags were only needed to find the views while mapping, so they are cleared and the
        // views carry no tag afterwards.
        this.languageTv.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tickIv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.melsafen.apps.textscanner.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x8 so the first executeBindings fills in the text and the tick and attaches
        // the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned here, not OR-ed, because bit 0x8 alone already forces
                // every view update: both masks tested in executeBindings (0xa and 0x8) include
                // it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false so the caller knows it was not consumed.
        if (BR.position == variableId) {
            setPosition((Integer) variable);
        }
        else if (BR.language == variableId) {
            setLanguage((com.melsafen.apps.textscanner.models.Language) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.melsafen.apps.textscanner.interfaces.ItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    @Override
    public void setLanguage(@Nullable com.melsafen.apps.textscanner.models.Language Language) {
        this.mLanguage = Language;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.language);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.melsafen.apps.textscanner.interfaces.ItemClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock means that a setter called during binding
        // leaves a new bit for a later pass rather than having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer Position = mPosition;
        java.lang.String languageLanguage = null;
        boolean languageIsSelected = false;
        com.melsafen.apps.textscanner.models.Language Language = mLanguage;
        com.melsafen.apps.textscanner.interfaces.ItemClickListener Listener = mListener;
        int tickIvVISIBLEGONE = 0;

        // 0xa is 0x2 | 0x8. For example, after setLanguage alone the flags are 0x2, and 0x2 & 0xa
        // = 0x2, so this block runs; after setPosition alone, 0x1 & 0xa = 0, so it is skipped.
        if ((dirtyFlags & 0xaL) != 0) {



                // With a null Language the text is set to null and the tick stays GONE, because
                // languageIsSelected keeps its false default.
                if (Language != null) {
                    // read language.language
                    languageLanguage = Language.getLanguage();
                    // read language.isSelected()
                    languageIsSelected = Language.isSelected();
                }
            if((dirtyFlags & 0xaL) != 0) {
                if(languageIsSelected) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read language.isSelected() ? View.VISIBLE : View.GONE
                tickIvVISIBLEGONE = ((languageIsSelected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.languageTv, languageLanguage);
            this.tickIv.setVisibility(tickIvVISIBLEGONE);
        }
        // This runs only on a full invalidation. The listener object never changes, so attaching
        // it once is enough.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Position
        java.lang.Integer Position = mPosition;
        // Language
        com.melsafen.apps.textscanner.models.Language Language = mLanguage;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        com.melsafen.apps.textscanner.interfaces.ItemClickListener Listener = mListener;



        // When no listener has been set the click is silently ignored. Position is passed as an
        // Integer and may be null if it was never set.
        listenerJavaLangObjectNull = (Listener) != (null);
        if (listenerJavaLangObjectNull) {




            Listener.onItemClicked(Position, Language);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
