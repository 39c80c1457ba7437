/*
 * Adapts two PostsRepository mapping steps to a Kotlin Function1. It captures the repository, a
 * source PostDto and a Paywall at construction, and kind picks which step runs on the argument
 * later passed to invoke().
 */
package uk.co.valroro.feature.post.domain;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.paywall.domain.Paywall;
import uk.co.valroro.feature.post.data.PostDto;

public final class PostsRepositoryMapper implements Function1 {
   public final int kind;
   public final PostsRepository repository;
   public final PostDto dto;
   public final Paywall paywall;

   public PostsRepositoryMapper(PostsRepository repository, PostDto dto, Paywall paywall, int kind) {
      this.kind = kind;
      this.repository = repository;
      this.dto = dto;
      this.paywall = paywall;
   }

   // Kind 0 takes a PostDto, any other kind a converted Post.
   @Override
   public final Object invoke(Object o) {
      switch (kind) {
         case 0:
            {
               // With kind 0, both the captured dto and the argument, itself a PostDto, reach
               // mapPostDto. A Post passed here throws ClassCastException.
               PostDto result = (PostDto) o;
               return PostsRepository.mapPostDto(repository, dto, this.paywall, result);
            }
         default:
            {
               Paywall paywall = this.paywall;
               Post post = (Post) o;
               return PostsRepository.mapConvertedPost(repository, dto, paywall, post);
            }
      }
   }
}
