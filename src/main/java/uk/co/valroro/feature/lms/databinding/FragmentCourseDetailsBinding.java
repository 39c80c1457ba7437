/*
 * Binds the course-details layout to typed fields. inflate creates the view tree, and bind fetches
 * each required child once with ViewBindings.a, failing on the first null result, so callers read
 * views from fields instead of searching the tree again. The root view itself becomes both
 * rootView and the public coordinatorLayout field. A nested EmptyFullPageBinding is built from one
 * child, so its views are reachable through emptyPage. Construction goes only through bind, since
 * the constructor is private.
 */
package uk.co.valroro.feature.lms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

import uk.co.valroro.feature.lms.R;
import uk.co.valroro.lib.design.TickView;
import uk.co.valroro.lib.design.appbar.AppToolbar;
import uk.co.valroro.lib.design.badge.PremiumSashView;
import uk.co.valroro.lib.design.banner.AppBarBannerAnchorLayout;
import uk.co.valroro.lib.design.banner.BottomBannerAnchorLayout;
import uk.co.valroro.lib.design.member.MembersGroupView;
import uk.co.valroro.lib.design.tabs.TabLayout;

public final class FragmentCourseDetailsBinding implements ViewBinding {
    /**
     * Set from the lookup of R.id.b; the other AppBarLayout, toolbarAppBar, comes from R.id.U.
     */
    @NonNull
    public final AppBarLayout appBar;
    /**
     * Fetched with R.id.d.
     */
    @NonNull
    public final AppBarBannerAnchorLayout appBarBanner;
    /**
     * Fetched with R.id.e.
     */
    @NonNull
    public final BottomBannerAnchorLayout bottomBanner;
    /**
     * Set from the R.id.V lookup, a CoordinatorLayout separate from the root, unlike
     * coordinatorLayout.
     */
    @NonNull
    public final CoordinatorLayout contentCoordinator;
    /**
     * The LottieAnimationView fetched with R.id.l; bind casts the lookup result to this type, so a
     * different view class at that id throws ClassCastException.
     */
    @NonNull
    public final LottieAnimationView coordinator;
    /**
     * Same object as rootView: bind passes the root view for both constructor arguments.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final TextView descriptionText;
    /**
     * Nested binding built from the child at R.id.R; its own bind can throw for a missing message
     * view, reporting R.id.Q rather than R.id.R.
     */
    @NonNull
    public final EmptyFullPageBinding emptyPage;
    @NonNull
    public final ConstraintLayout footerLayout;
    /**
     * Fetched with R.id.N; secondMembers, of the same type, comes from R.id.O, so the two are told
     * apart only by argument position.
     */
    @NonNull
    public final MembersGroupView firstMembers;
    /**
     * Fetched with R.id.m.
     */
    @NonNull
    public final Group group;
    @NonNull
    public final ConstraintLayout headerLayout;
    /**
     * Fetched with R.id.p.
     */
    @NonNull
    public final ImageView image;
    /**
     * Fetched with R.id.y.
     */
    @NonNull
    public final RecyclerView lessonList;
    @NonNull
    public final Button primaryButton;
    /**
     * Fetched with R.id.b0.
     */
    @NonNull
    public final PremiumSashView premiumSash;
    /**
     * Fetched with R.id.n.
     */
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final MembersGroupView secondMembers;
    /**
     * Private and exposed only through getRoot, though the same instance is public as
     * coordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;
    /**
     * Typed as the design library's own TabLayout rather than the Material one, so the cast at
     * R.id.P requires that class.
     */
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final TextView titleText;
    /**
     * Fetched with R.id.h0, the last lookup bind makes.
     */
    @NonNull
    public final AppToolbar toolbar;
    @NonNull
    public final AppBarLayout toolbarAppBar;
    /**
     * Fetched with R.id.f0.
     */
    @NonNull
    public final TickView tickView;

    /**
     * The parameter order differs from the field order, so arguments are matched by position, not
     * name. The first TextView (R.id.o) becomes titleText and the second (R.id.r) descriptionText;
     * the first Button (R.id.u) becomes primaryButton and the second (R.id.X) secondaryButton.
     * Reordering these parameters without updating the call in bind would silently swap views of
     * the same type.
     */
    private FragmentCourseDetailsBinding(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, AppBarBannerAnchorLayout appBarBannerAnchorLayout, BottomBannerAnchorLayout bottomBannerAnchorLayout, CoordinatorLayout coordinatorLayout2, LottieAnimationView lottieAnimationView, Group group, NestedScrollView nestedScrollView, TextView textView, ImageView imageView, TextView textView2, Button button, RecyclerView recyclerView, MembersGroupView membersGroupView, MembersGroupView membersGroupView2, TabLayout tabLayout, EmptyFullPageBinding emptyFullPageBinding, AppBarLayout appBarLayout2, CoordinatorLayout coordinatorLayout3, Button button2, ConstraintLayout constraintLayout, PremiumSashView premiumSashView, ConstraintLayout constraintLayout2, TickView tickView, AppToolbar appToolbar) {
        this.rootView = coordinatorLayout;
        this.appBar = appBarLayout;
        this.appBarBanner = appBarBannerAnchorLayout;
        this.bottomBanner = bottomBannerAnchorLayout;
        // The parameter named coordinatorLayout2 receives the root again, not bind's local
        // coordinatorLayout2.
        this.coordinatorLayout = coordinatorLayout2;
        this.coordinator = lottieAnimationView;
        this.group = group;
        this.scrollView = nestedScrollView;
        this.titleText = textView;
        this.image = imageView;
        this.descriptionText = textView2;
        this.primaryButton = button;
        this.lessonList = recyclerView;
        this.firstMembers = membersGroupView;
        this.secondMembers = membersGroupView2;
        this.tabs = tabLayout;
        this.emptyPage = emptyFullPageBinding;
        this.toolbarAppBar = appBarLayout2;
        // The parameter named coordinatorLayout3 receives bind's local coordinatorLayout2, the
        // R.id.V lookup.
        this.contentCoordinator = coordinatorLayout3;
        this.secondaryButton = button2;
        // From R.id.Z; footerLayout, of the same type, comes from R.id.e0.
        this.headerLayout = constraintLayout;
        this.premiumSash = premiumSashView;
        this.footerLayout = constraintLayout2;
        this.tickView = tickView;
        this.toolbar = appToolbar;
    }

    /**
     * Walks the required children in a fixed order, reassigning i before each lookup. When a
     * lookup returns null and control falls out of the nested ifs, i still holds the id that
     * failed, so the exception names it. For example, if R.id.m yields null, the group check
     * fails, none of the later ids are looked up, and the message is built from R.id.m. The
     * constructor runs only when all twenty-three lookups succeed.
     */
    @NonNull
    public static FragmentCourseDetailsBinding bind(@NonNull View view) {
        int i = R.id.b;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, i);
        if (appBarLayout != null) {
            i = R.id.d;
            AppBarBannerAnchorLayout appBarBannerAnchorLayout = (AppBarBannerAnchorLayout) ViewBindings.findChildViewById(view, i);
            if (appBarBannerAnchorLayout != null) {
                i = R.id.e;
                BottomBannerAnchorLayout bottomBannerAnchorLayout = (BottomBannerAnchorLayout) ViewBindings.findChildViewById(view, i);
                if (bottomBannerAnchorLayout != null) {
                    // The root is not looked up. The view passed in is cast directly, so bind must
                    // receive the layout's root CoordinatorLayout; any other type throws
                    // ClassCastException here, once the first three lookups have passed.
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
                    i = R.id.l;
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, i);
                    if (lottieAnimationView != null) {
                        i = R.id.m;
                        Group group = (Group) ViewBindings.findChildViewById(view, i);
                        if (group != null) {
                            i = R.id.n;
                            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, i);
                            if (nestedScrollView != null) {
                                i = R.id.o;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView != null) {
                                    i = R.id.p;
                                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                                    if (imageView != null) {
                                        i = R.id.r;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView2 != null) {
                                            i = R.id.u;
                                            Button button = (Button) ViewBindings.findChildViewById(view, i);
                                            if (button != null) {
                                                i = R.id.y;
                                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                                if (recyclerView != null) {
                                                    i = R.id.N;
                                                    MembersGroupView membersGroupView = (MembersGroupView) ViewBindings.findChildViewById(view, i);
                                                    if (membersGroupView != null) {
                                                        i = R.id.O;
                                                        MembersGroupView membersGroupView2 = (MembersGroupView) ViewBindings.findChildViewById(view, i);
                                                        if (membersGroupView2 != null) {
                                                            i = R.id.P;
                                                            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, i);
                                                            if (tabLayout != null) {
                                                                i = R.id.R;
                                                                // Kept as a plain View because it is handed to
                                                                // EmptyFullPageBinding.bind, which casts it to
                                                                // FrameLayout and looks for its own R.id.Q child.
                                                                View findViewById = ViewBindings.findChildViewById(view, i);
                                                                if (findViewById != null) {
                                                                    // Runs inside the chain, so a failure in the nested
                                                                    // bind throws from there with R.id.Q's name instead
                                                                    // of i, and aborts this bind too.
                                                                    EmptyFullPageBinding bind = EmptyFullPageBinding.bind(findViewById);
                                                                    i = R.id.U;
                                                                    AppBarLayout appBarLayout2 = (AppBarLayout) ViewBindings.findChildViewById(view, i);
                                                                    if (appBarLayout2 != null) {
                                                                        i = R.id.V;
                                                                        CoordinatorLayout coordinatorLayout2 = (CoordinatorLayout) ViewBindings.findChildViewById(view, i);
                                                                        if (coordinatorLayout2 != null) {
                                                                            i = R.id.X;
                                                                            Button button2 = (Button) ViewBindings.findChildViewById(view, i);
                                                                            if (button2 != null) {
                                                                                i = R.id.Z;
                                                                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                                                if (constraintLayout != null) {
                                                                                    i = R.id.b0;
                                                                                    PremiumSashView premiumSashView = (PremiumSashView) ViewBindings.findChildViewById(view, i);
                                                                                    if (premiumSashView != null) {
                                                                                        i = R.id.e0;
                                                                                        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                                                        if (constraintLayout2 != null) {
                                                                                            i = R.id.f0;
                                                                                            TickView tickView = (TickView) ViewBindings.findChildViewById(view, i);
                                                                                            if (tickView != null) {
                                                                                                i = R.id.h0;
                                                                                                AppToolbar appToolbar = (AppToolbar) ViewBindings.findChildViewById(view, i);
                                                                                                if (appToolbar != null) {
                                                                                                    // The root is passed in both the first and fifth
                                                                                                    // positions, filling rootView and coordinatorLayout
                                                                                                    // with the same view.
                                                                                                    return new FragmentCourseDetailsBinding(coordinatorLayout, appBarLayout, appBarBannerAnchorLayout, bottomBannerAnchorLayout, coordinatorLayout, lottieAnimationView, group, nestedScrollView, textView, imageView, textView2, button, recyclerView, membersGroupView, membersGroupView2, tabLayout, bind, appBarLayout2, coordinatorLayout2, button2, constraintLayout, premiumSashView, constraintLayout2, tickView, appToolbar);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns i into the resource
        // name for the message. Nothing is caught, so the caller receives a NullPointerException
        // and never a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentCourseDetailsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent, so the inflater gives the root no layout parameters from a container
        // and nothing is attached; the caller must add the root itself.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentCourseDetailsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates with attachToRoot false and passes viewGroup only so the inflater can derive
        // layout parameters for the root; attaching is done by hand below.
        View inflate = layoutInflater.inflate(R.layout.b, viewGroup, false);
        // z true requires a non-null viewGroup, otherwise addView is called on null and throws
        // NullPointerException.
        if (z) {
            viewGroup.addView(inflate);
        }
        // Binding happens after any attach, so the returned binding's root is the same view that
        // viewGroup now holds.
        return bind(inflate);
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the root CoordinatorLayout, the same instance as the public coordinatorLayout
        // field.
        return this.rootView;
    }
}
