/*
 * Adapts three unrelated one-argument callbacks to a Kotlin Function1 and chooses among them by
 * selector. Selector 0 passes an incoming EndlessList to PostsRepository.handleEndlessList,
 * together with the captured page limit, list manager and repository. Any other selector treats
 * the input as a Paywall and runs an article search (1) or a folder search (anything else), using
 * the captured query string and limit.
 */
package uk.co.valroro.feature.post.domain;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.disciple.core.kernel.list.EndlessList;
import uk.co.valroro.disciple.core.kernel.list.EndlessListManagerImpl;
import uk.co.valroro.feature.paywall.domain.Paywall;
import uk.co.valroro.feature.search.data.NetworkSearchArticles;
import uk.co.valroro.feature.search.data.NetworkSearchFolders;

public final class SearchPostsFunction implements Function1 {
    /**
     * The first constructor sets this to 0, and the second copies the caller's value. Any value
     * other than 0 or 1 runs the folder search.
     */
    public final int selector;
    public final Object source;
    /**
     * Holds a PostsRepository under selector 0 and the search string under the other selectors, so
     * how invoke casts it depends on which constructor built the instance.
     */
    public final Object context;
    public final int pageLimit;

    public SearchPostsFunction(int i, EndlessListManagerImpl endlessListManagerImpl, PostsRepository postsRepository) {
        this.selector = 0;
        this.pageLimit = i;
        this.source = endlessListManagerImpl;
        this.context = postsRepository;
    }

    /**
     * Builds a search callback. obj must be a NetworkSearchArticles when i3 is 1 and a
     * NetworkSearchFolders for other non-zero values. Passing 0 here would make invoke cast str to
     * PostsRepository.
     */
    public SearchPostsFunction(String str, int i2, int i3, Object obj) {
        this.selector = i3;
        this.source = obj;
        this.context = str;
        this.pageLimit = i2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0 : {
                return PostsRepository.handleEndlessList(pageLimit, (EndlessListManagerImpl) this.source, (PostsRepository) this.context, (EndlessList) obj);
            }
            case 1 : {
                Paywall paywall = (Paywall) obj;
                return NetworkSearchArticles.searchWithPaywall((NetworkSearchArticles) this.source, (String) this.context, this.pageLimit, paywall);
            }
            default : {
                Paywall paywall = (Paywall) obj;
                return NetworkSearchFolders.searchWithPaywall((NetworkSearchFolders) this.source, (String) this.context, this.pageLimit, paywall);
            }
        }
    }
}
